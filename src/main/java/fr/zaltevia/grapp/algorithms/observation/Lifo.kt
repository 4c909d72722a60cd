/*
 * Traversal queue that places each new element first, through addFirst.
 */
package fr.zaltevia.grapp.algorithms.observation

class Lifo<E : Any> : TraversalQueue<E>() {
    override fun sqAddAbstract(e: E) {
        addFirst(e)
    }

}
