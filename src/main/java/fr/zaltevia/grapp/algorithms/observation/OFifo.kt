/*
 * Observed queue placing new elements last; its text starts with "file".
 */
package fr.zaltevia.grapp.algorithms.observation

class OFifo<E : Any> : OTraversalQueue<E>() {
    override fun sqAddAbstract(e: E) {
        addLast(e)
    }

    override fun toString(): String {
        return "file${super.toString()}"
    }

}
