package fr.zaltevia.grapp.algorithms.observation

/**
 * Variable whose setter stores the value, then notifies with it, even null.
 */
class OVar<T : Any> : Var<T>(), Observable by ObservableImpl(), ODataStructure {
    override var value: T? = null
        set(value) {
            field = value
            __notify(VariableEvent(this, value))
        }
}
