/*
 * Traversal queue whose put and get each notify the observer once the parent operation has
 * finished.
 */
package fr.zaltevia.grapp.algorithms.observation

abstract class OTraversalQueue<E : Any> : TraversalQueue<E>(), Observable by ObservableImpl(), ODataStructure {
    override fun put(e: E) {
        super.put(e)
        __notify(DSAddEvent(this, e))
    }

    override fun get(): E {
        return super.get().also {
            __notify(DSRemoveEvent(this, it))
        }
    }

}
