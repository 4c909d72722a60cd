/*
 * Traversal queue that places each new element last, through addLast.
 */
package fr.zaltevia.grapp.algorithms.observation

class Fifo<E : Any> : TraversalQueue<E>() {
    override fun sqAddAbstract(e: E) {
        addLast(e)
    }

}
