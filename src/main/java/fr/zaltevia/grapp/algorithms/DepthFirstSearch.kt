package fr.zaltevia.grapp.algorithms

import fr.zaltevia.grapp.algorithms.observation.Lifo
import fr.zaltevia.grapp.graph.Graph

/**
 *  Depth-First Search is an algorithm
 *  that visits the nodes going as deep as possible before backtracking, giving
 *  a resulting tree that serves to display all the connected parts of the graph.
 *  Results won't necessarily be the shortest possible paths.
 */
class DepthFirstSearch(graph: Graph): GraphTraversal(graph), GraphTraversalAlgorithm {

    override fun compute(vertex: String, predecessorsMap: MutableMap<String, String>) {
        // The LIFO frontier expands the most recently discovered vertex first, which gives the
        // depth-first order.
        run(vertex, Lifo(), predecessorsMap)
    }

}
