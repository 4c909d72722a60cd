/*
 * Stores Grapp graph metadata; the type flags come from the given GrappType, while name,
 * description and draw instructions are set later.
 */
package fr.zaltevia.grapp.graph

/**
 * Classe implémentant [GrappProperties].
 */
class GrappPropertiesImpl(val type: GrappType) : GrappProperties {
    override val grappType: GrappType
        get() = type

    override val isDirected: Boolean
        get() = type.isDirected

    override val isWeighted: Boolean
        get() = type.isWeighted

    /**
     * An empty name counts as unset, so reading it before a non-empty assignment throws
     * IllegalStateException.
     */
    override var name: String = ""
        get() = if (field != "") field else throw IllegalStateException("Name was not set.")

    override var descr = ""
    override var drawInstructions: Map<String, String>? = null
}
