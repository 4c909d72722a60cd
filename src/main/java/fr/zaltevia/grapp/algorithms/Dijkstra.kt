package fr.zaltevia.grapp.algorithms

import fr.zaltevia.grapp.algorithms.observation.InitializationCompleteEvent
import fr.zaltevia.grapp.algorithms.observation.LoopCompleteEvent
import fr.zaltevia.grapp.algorithms.observation.Var
import fr.zaltevia.grapp.graph.Graph

import org.jgrapht.Graphs

/**
 * Implémentation en Kotlin de l'algorithme de Dijkstra pour l'interface [OptimalPathAlgorithm].
 *
 * Permet le calcul d'un tableau qui contient le coût de déplacement entre un sommet de départ et tous les
 * autres sommets du graphe.
 *
 * @property graph graphe concerné par l'algorithme de parcours.
 */
class Dijkstra(graph: Graph) : GraphAlgorithm(graph), OptimalPathAlgorithm {
    /**
     * Delegates to run with fresh perm and observation variables, so only dist and pred are
     * returned to the caller.
     */
    override fun compute(vertex: String, dist: MutableMap<String, Double>, pred: MutableMap<String, String>) {
        run(vertex, dist, pred)
    }

    /**
     * Proxy avec comme arguments obligatoires ceux proposés par l'interface [OptimalPathAlgorithm].
     */
    fun run(
        vertex: String, dist: MutableMap<String, Double> = mutableMapOf(),
        pred: MutableMap<String, String> = mutableMapOf(),
        perm: MutableSet<String> = mutableSetOf(),
        vertexCurrentIteration: Var<String> = Var(),
        vertexSuccessor: Var<String> = Var()
    ) {
        if (!graph.vertexSet().contains(vertex)) {
            throw AlgorithmError("Unknown vertex : $vertex")
        }
        // The caller's collections are reset, so results from an earlier call never mix with this
        // one.
        perm.clear()
        dist.clear()
        pred.clear()
        graph.vertexSet().forEach { dist[it] = if (it == vertex) 0.0 else Double.POSITIVE_INFINITY }
        // perm was just cleared, so temp starts with every vertex, including unreachable ones.
        val temp = graph.vertexSet().minus(perm).toMutableSet()
        __notify(InitializationCompleteEvent(this))
        // Each pass makes one vertex permanent, so the loop runs once per vertex. Unreachable
        // vertices are still picked last, at infinite distance.
        while (temp.isNotEmpty()) {
            // Sélection d'un sommet v tel que tmp(v) est le minimum dans tmp
            vertexCurrentIteration.value = dist.entries.filter { temp.contains(it.key) }.minByOrNull { it.value }!!.key
            perm.add(vertexCurrentIteration.value!!)
            temp.remove(vertexCurrentIteration.value)
            // Only successors not yet permanent are relaxed. A negative weight throws here, after
            // dist may already hold partial values.
            val edgeWeightMap = nonVisitedSuccessorsWithWeights(graph, vertexCurrentIteration.value!!) { v ->
                !perm.contains(v)
            }
            for (edgeWeight in edgeWeightMap.entries) {
                vertexSuccessor.value = edgeWeight.key
                // For an unreachable current vertex, infinity plus w stays infinity and never wins
                // the strict test. So unreachable vertices never get a pred entry.
                val altDist = dist[vertexCurrentIteration.value]!! + edgeWeight.value
                // The strict comparison keeps the first predecessor found on ties. Example: dist
                // 7, current 2, weight 3 gives 5, which replaces 7.
                if (dist[vertexSuccessor.value]!! > altDist) {
                    dist[vertexSuccessor.value!!] = altDist
                    pred[vertexSuccessor.value!!] = vertexCurrentIteration.value!!
                }
            }
            __notify(LoopCompleteEvent(this))
        }
    }

    companion object {
        /**
         * Retourne les successeurs de [vertex] retenus par [keepPredicate], associés au poids de l'arc qui y mène.
         * Lève une [AlgorithmError] si un arc sortant a un poids négatif.
         */
        fun nonVisitedSuccessorsWithWeights(
            graph: Graph, vertex: String, keepPredicate: (String) -> Boolean
        ): MutableMap<String, Double> {
            // Every outgoing edge has its weight checked before the predicate runs. With parallel
            // edges to one vertex, toMap keeps the last weight.
            return graph.outgoingEdgesOf(vertex).mapNotNull {
                if (it.weight < 0) {
                    throw AlgorithmError("Dijkstra algorithm cannot handle graph with negative weights")
                }
                val opposite = Graphs.getOppositeVertex(graph, it, vertex)
                if (keepPredicate(opposite)) {
                    opposite to it.weight
                } else {
                    null
                }
            }.toMap().toMutableMap()
        }
    }
}
