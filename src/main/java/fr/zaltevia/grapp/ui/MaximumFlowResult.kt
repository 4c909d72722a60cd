package fr.zaltevia.grapp.ui

import fr.zaltevia.grapp.graph.Edge
import fr.zaltevia.grapp.graph.Graph

/**
 * Stocke le résultat d'un algorithme de calcul de flot maximal.
 *
 * Un résultat correspond toujours à un graphe passé en paramètre.
 * Il stocke la description du résultat, la valeur du flot, le flot sur chaque arc,
 * et les ensembles de sommets formant une coupe minimale.
 */
data class MaximumFlowResult(
        override val graph: Graph,
        override val descr: String,
        val flowValue: Double,
        val flowMap: Map<Edge, Double>,
        val sourcePartition: Set<String>,
        val sinkPartition: Set<String>
): Result
