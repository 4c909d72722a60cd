/*
 * Traverses the graph from a start vertex and records, for each newly reached vertex, the vertex
 * it was reached from. The caller's TraversalQueue decides the order: each step peeks at the head,
 * discovers at most one undiscovered successor and puts it. The head is only removed once it has
 * no undiscovered successor left. Observers are notified after initialization and after each
 * discovery.
 */
package fr.zaltevia.grapp.algorithms

import fr.zaltevia.grapp.algorithms.observation.InitializationCompleteEvent
import fr.zaltevia.grapp.algorithms.observation.LoopCompleteEvent
import fr.zaltevia.grapp.algorithms.observation.TraversalQueue
import fr.zaltevia.grapp.algorithms.observation.Var
import fr.zaltevia.grapp.graph.Graph

import org.jgrapht.Graphs

/**
 * Implémentation en Kotlin de l'algorithme de parcours d'un graphe.
 *
 * @property graph graphe concerné par l'algorithme de parcours.
 */
open class GraphTraversal(graph: Graph) : GraphAlgorithm(graph) {
    fun run(
        vertex: String,
        explorationQueue: TraversalQueue<String>,
        pred: MutableMap<String, String> = mutableMapOf(),
        discoveredVertices: MutableSet<String> = mutableSetOf(),
        vertexCurrentIteration: Var<String> = Var(),
        vertexJustDiscovered: Var<String> = Var()
    ) {
        if (!graph.vertexSet().contains(vertex)) {
            throw AlgorithmError("Unknown vertex : $vertex")
        }

        // The collections are caller-supplied, so they are cleared first; leftovers from an
        // earlier run would otherwise count as already discovered.
        discoveredVertices.clear()
        explorationQueue.clear()
        pred.clear()

        explorationQueue.put(vertex)
        // Marking the start vertex discovered stops a cycle back to it from giving it a
        // predecessor.
        discoveredVertices.add(vertex)
        __notify(InitializationCompleteEvent(this))

        while (!explorationQueue.isEmpty()) {
            vertexCurrentIteration.value = explorationQueue.see()
            val set = graph.outgoingEdgesOf(vertexCurrentIteration.value)
            val destination = set.map { edge -> Graphs.getOppositeVertex(graph, edge, vertexCurrentIteration.value) }
            // Only the first undiscovered successor is taken per step. The head stays in the
            // queue, and is examined again, until this returns null.
            val next = destination.firstOrNull { !discoveredVertices.contains(it) }
            if (next == null) {
                explorationQueue.get()
            } else {
                vertexJustDiscovered.value = next
                discoveredVertices.add(vertexJustDiscovered.value!!)
                pred[vertexJustDiscovered.value!!] = vertexCurrentIteration.value!!
                explorationQueue.put(vertexJustDiscovered.value!!)
                __notify(LoopCompleteEvent(this))
            }
        }
    }
}
