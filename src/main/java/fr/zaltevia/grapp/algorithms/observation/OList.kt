/*
 * ArrayList that reports changes to its observer once they are done: a successful add or remove
 * sends one event, and a changing addAll sends a single init event holding the whole input.
 */
package fr.zaltevia.grapp.algorithms.observation

class OList<E : Any> : ArrayList<E>(), Observable by ObservableImpl(), ODataStructure {
    override fun add(element: E): Boolean {
        return super.add(element).also {
            if(it) {
                __notify(DSAddEvent(this, element))
            }
        }
    }

    override fun remove(element: E): Boolean {
        // A null element is refused with false, and no event is sent.
        return if(element == null) false else super.remove(element).also {
            if(it) {
                __notify(DSRemoveEvent(this, element))
            }
        }
    }

    override fun addAll(elements: Collection<E>): Boolean {
        return super.addAll(elements).also {
            if(it) {
                __notify(DSInitEvent(this, elements))
            }
        }
    }
}
