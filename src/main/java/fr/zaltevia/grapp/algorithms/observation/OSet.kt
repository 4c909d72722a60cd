package fr.zaltevia.grapp.algorithms.observation

class OSet<E : Any> : LinkedHashSet<E>(), Observable by ObservableImpl(), ODataStructure {
    override fun add(element: E): Boolean {
        // Notifies only for new elements; re-adding an existing one sends nothing.
        return super.add(element).also {
            if(it) {
                __notify(DSAddEvent(this, element))
            }
        }
    }

    override fun remove(element: E): Boolean {
        return if(element == null) false else super.remove(element).also {
            if(it) {
                __notify(DSRemoveEvent(this, element))
            }
        }
    }

    override fun addAll(elements: Collection<E>): Boolean {
        // One event for the whole batch: super.add sends no per-element event. The event carries
        // the full input, even if only some elements were new.
        return elements.fold(false) { changed, e -> super.add(e) || changed }.also {
            if(it) {
                __notify(DSInitEvent(this, elements))
            }
        }
    }

    override fun toString(): String {
        // Insertion order, e.g. "{a, b, c}".
        return joinToString(", ", prefix = "{", postfix = "}")
    }

}
