package fr.zaltevia.grapp.ui

import fr.zaltevia.grapp.io.Util

/**
 * Mise en forme textuelle (tabulaire, à la `prettytable`) du résultat obtenu après un calcul sur un graphe.
 *
 * Produire un tableau pour afficher le résultat calculé, quel que soit son type.
 */
@SuppressWarnings("ktlint:standard:max-line-length")
fun Result.textArray(): Array<Array<String>> {
    val result = this

    return when (result) {
        is OptimalPathResult -> {
            val distancesName = when (result.optimalPathKind) {
                OptimalPathKind.SHORTEST_PATH -> "distance"
                OptimalPathKind.LONGEST_PATH,
                OptimalPathKind.SHORTEST_MULT_PATH,
                OptimalPathKind.LONGEST_MULT_PATH,
                -> "valeur optimale"
            }

            // Each row is a label followed by one cell per vertex, so vertices become columns.
            arrayOf(
                arrayOf("sommet", *result.graph.vertexSet().toTypedArray()),
                arrayOf(distancesName, *result.graph.vertexSet().map { Util.weightToString(result.distancesMap[it]!!) }.toTypedArray()),
                arrayOf("prédécesseur", *result.graph.vertexSet().map { result.predecessorsMap[it] ?: "" }.toTypedArray()),
            )
        }

        is TraversalResult -> arrayOf(
            arrayOf("sommet", *result.graph.vertexSet().toTypedArray()),
            arrayOf("prédécesseur", *result.graph.vertexSet().map { result.predecessorsMap[it] ?: "" }.toTypedArray()),
        )

        is PathResult -> {
            // A null pathNodes means no path exists between the requested vertices.
            if (result.pathNodes == null) {
                arrayOf(
                    arrayOf("Aucun chemin entre ces sommets."),
                )
            } else {
                // Length counts edges, not vertices: [a, b, c] has length 2.
                val length = result.pathNodes!!.size - 1

                arrayOf(
                    arrayOf("Chemin trouvé de longueur $length"),
                    arrayOf(result.pathNodes!!.joinToString(", ", "[", "]")),
                )
            }
        }

        is MaximumFlowResult -> {
            val minFlowSourcePartition = result.sourcePartition.joinToString(prefix = "{", postfix = "}")
            val minFlowSinkPartition = result.sinkPartition.joinToString(prefix = "{", postfix = "}")

            arrayOf(
                arrayOf("Valeur du flot : ${result.flowValue}"),
                arrayOf("Coupe minimale : $minFlowSourcePartition / $minFlowSinkPartition"),
                arrayOf("Flot :"),
                arrayOf("arête", *result.graph.edgeSet().map(Util.edgeToStringNoWeight).toTypedArray()),
                arrayOf("flot", *result.graph.edgeSet().map { Util.weightToString(result.flowMap[it]!!) }.toTypedArray()),
                arrayOf("capacité", *result.graph.edgeSet().map { Util.weightToString(it.weight) }.toTypedArray()),
            )
        }

        else -> error("No such result type : ${result.javaClass}")
    }
}
