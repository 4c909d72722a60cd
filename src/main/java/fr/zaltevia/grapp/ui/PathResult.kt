/*
 * Holds an optimal-path result: the graph, a description, and the path as edges and as node names,
 * either possibly null.
 */
package fr.zaltevia.grapp.ui

import fr.zaltevia.grapp.graph.Edge
import fr.zaltevia.grapp.graph.Graph
import kotlin.collections.List

data class PathResult(
    override val graph: Graph,
    override val descr: String,
    val pathEdges: List<Edge>?, val pathNodes: List<String>?
) : Result
