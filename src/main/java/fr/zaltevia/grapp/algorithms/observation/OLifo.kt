/*
 * Observed queue placing new elements first; its text starts with "pile".
 */
package fr.zaltevia.grapp.algorithms.observation

class OLifo<E : Any> : OTraversalQueue<E>() {
    override fun sqAddAbstract(e: E) {
        addFirst(e)
    }

    override fun toString(): String {
        return "pile${super.toString()}"
    }
}
