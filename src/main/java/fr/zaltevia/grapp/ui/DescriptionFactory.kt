/*
 * Builds one-line English descriptions of results from the graph name, node names and algorithm
 * name.
 */
package fr.zaltevia.grapp.ui

import fr.zaltevia.grapp.graph.Graph

object DescriptionFactory {
    fun shortestPathOrTraversalResultDescription(
        graph: Graph,
        startNode: String,
        algoName: String
    ) = "$algoName on ${graph.name} from $startNode"

    fun findPathDescription(result: Result, startNode: String, endNode: String): String {
        // Only optimal-path and traversal results are described; any other Result type throws
        // IllegalStateException.
        val typeKind = when (result) {
            is OptimalPathResult -> result.optimalPathKind.descr
            is TraversalResult -> "Traversal path"
            else -> throw IllegalStateException("Not implemented")
        }
        // A traversal from a to b on graph g gives "Traversal path from a to b in g".
        return "$typeKind from $startNode to $endNode in ${result.graph.name}"    }

    fun maximumFlowResultDescription(
        graph: Graph,
        source: String,
        sink: String,
        algoName: String
    ) = "$algoName on ${graph.name} from source $source to sink $sink"
}
