package fr.zaltevia.grapp.algorithms

import fr.zaltevia.grapp.graph.Edge
import fr.zaltevia.grapp.graph.Graph

import org.jgrapht.alg.flow.EdmondsKarpMFImpl

/**
 * Implémentation en Kotlin de l'algorithme de Edmonds-Karp fourni par la bibliothèque JGraphT.
 *
 * Permet le calcul du flot maximum entre deux sommets d'un graphe.
 *
 * @property graph Graphe concerné par l'algorithme (dans lequel s'effectuera le calcul du flot).
 */
class EdmondsKarpAlgorithm(val graph: Graph) : MaximumFlowAlgorithm {
    /**
     * Built once per graph and reused by every compute call.
     */
    val algorithm = EdmondsKarpMFImpl<String, Edge>(graph)

    override fun compute(
        source: String,
        sink: String,
        maximumFlow: MutableMap<Edge, Double>,
        sourcePartition: MutableSet<String>,
        sinkPartition: MutableSet<String>
    ): Double {
        val flow = algorithm.getMaximumFlow(source, sink)
        // Results are added to the caller's collections without clearing them first. The
        // partitions describe the minimum cut of this flow.
        maximumFlow.putAll(flow.flowMap)
        sourcePartition.addAll(algorithm.sourcePartition)
        sinkPartition.addAll(algorithm.sinkPartition)
        return flow.value
    }
}
