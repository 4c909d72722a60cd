/*
 * LinkedHashMap that reports each put, remove and putAll to its observer once the map has changed.
 */
package fr.zaltevia.grapp.algorithms.observation

class OMap<K : Any, V : Any> : LinkedHashMap<K, V>(), Observable by ObservableImpl(), ODataStructure {
    /**
     * Every put notifies, even one that only replaces a value; the event data is the key to value
     * pair.
     */
    override fun put(key: K, value: V): V? {
        return super.put(key, value).also {
            __notify(DSAddEvent(this, key to value))
        }
    }

    override fun remove(key: K): V? {
        // An event is sent even when the key was absent and null is returned.
        return if(key == null) null else super.remove(key).also {
            __notify(DSRemoveEvent(this, key))
        }
    }

    override fun putAll(from: Map<out K, V>) {
        super.putAll(from)
        // The event holds the whole source map and is sent even when it is empty.
        __notify(DSInitEvent(this, from))
    }

    override fun toString(): String {
        return entries.joinToString { "(${it.key})=${it.value}" }
    }

}
