package fr.zaltevia.grapp.graph

/**
 * Interface recensant les différentes propriétés d'un graphe Grapp.
 */
interface GrappProperties {
    /**
     * Type de graphe : non orienté (ugraph), orienté (digraph), non orienté pondéré (uwgraph),
     * orienté pondéré (diwgraph).
     */
    val grappType: GrappType

    /**
     * @return Si le graphe est orienté.
     */
    val isDirected: Boolean

    /**
     * @return Si le graphe est pondéré.
     */
    val isWeighted: Boolean

    /**
     * Nom du graphe
     */
    var name: String

    /**
     * Description courte du graphe.
     */
    var descr: String

    /**
     * Map associant le nom d'une propriété de dessin à sa valeur (propriétés Dot).
     */
    var drawInstructions: Map<String, String>?
}
