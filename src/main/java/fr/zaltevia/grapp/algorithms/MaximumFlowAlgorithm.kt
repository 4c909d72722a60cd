package fr.zaltevia.grapp.algorithms

import fr.zaltevia.grapp.graph.Edge

/**
 * Interface représentant un algorithme de calcul de flot maximum.
 */
interface MaximumFlowAlgorithm {
    /**
     * Writes the flow per edge and both cut sides into the arguments, and returns the flow value.
     */
    fun compute(
        source: String,
        sink: String,
        maximumFlow: MutableMap<Edge, Double>,
        sourcePartition: MutableSet<String> = mutableSetOf(),
        sinkPartition: MutableSet<String> = mutableSetOf()
    ): Double
}
