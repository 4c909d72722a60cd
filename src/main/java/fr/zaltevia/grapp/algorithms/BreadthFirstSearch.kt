package fr.zaltevia.grapp.algorithms

import fr.zaltevia.grapp.algorithms.observation.Fifo
import fr.zaltevia.grapp.graph.Graph

/**
 *  Breadth-First Search is an algorithm
 *  that visits the nodes in an order that respects their distance from the source, giving
 *  a resulting tree that displays the shortest
 *  path from the source to any other connected node in the graph.
 */
class BreadthFirstSearch(graph: Graph): GraphTraversal(graph), GraphTraversalAlgorithm {

    override fun compute(vertex: String, predecessorsMap: MutableMap<String, String>) {
        // The FIFO frontier visits vertices in order of their edge count from the source.
        run(vertex, Fifo(), predecessorsMap)
    }
}
