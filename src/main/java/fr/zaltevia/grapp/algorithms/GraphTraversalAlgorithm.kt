package fr.zaltevia.grapp.algorithms

/**
 * Interface d'un algorithme de parcours de graphe.
 */
interface GraphTraversalAlgorithm {
    /**
     * Fills predecessorsMap in place, like the outputs of the other algorithm interfaces.
     */
    fun compute(vertex: String, predecessorsMap: MutableMap<String, String>)
}
