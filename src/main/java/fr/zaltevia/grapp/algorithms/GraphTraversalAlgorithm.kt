package fr.zaltevia.grapp.algorithms

/**
 * Interface d'un algorithme de parcours de graphe.
 */
interface GraphTraversalAlgorithm {
    /**
     * predecessorsMap is a read-only Map, unlike the mutable outputs of the other algorithm
     * interfaces.
     */
    fun compute(vertex: String, predecessorsMap: Map<String, String>)
}
