/*
 * Turns a computed graph result into a grid of strings, one inner array per row, by dispatching on
 * the concrete result subtype. Optimal path and traversal results give rows made of a label cell
 * followed by one cell per vertex, in vertex-set order. Path results give one or two single-cell
 * rows. Max-flow results mix single-cell summary lines with per-edge rows. Any other result type
 * raises an error.
 */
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
            // Only shortest paths get a distance label; the three other kinds share the generic
            // optimal-value label.
            val distancesName = when (result.optimalPathKind) {
                OptimalPathKind.SHORTEST_PATH -> Messages.shortestPathDistance
                OptimalPathKind.LONGEST_PATH,
                OptimalPathKind.SHORTEST_MULT_PATH,
                OptimalPathKind.LONGEST_MULT_PATH,
                -> Messages.optimalPathValue
            }

            // Columns stay aligned because every row maps the same vertexSet iteration; the !!
            // throws if a vertex lacks a distance, while a missing predecessor (such as the start
            // vertex) becomes an empty cell.
            arrayOf(
                arrayOf(Messages.algorithmNode, *result.graph.vertexSet().toTypedArray()),
                arrayOf(distancesName, *result.graph.vertexSet().map { Util.weightToString(result.distancesMap[it]!!) }.toTypedArray()),
                arrayOf(Messages.predecessorInTree, *result.graph.vertexSet().map { result.predecessorsMap[it] ?: "" }.toTypedArray()),
            )
        }

        is TraversalResult -> arrayOf(
            arrayOf(Messages.algorithmNode, *result.graph.vertexSet().toTypedArray()),
            arrayOf(Messages.predecessorInTree, *result.graph.vertexSet().map { result.predecessorsMap[it] ?: "" }.toTypedArray()),
        )

        is PathResult -> {
            // A null node list means no path exists, so only the message row is produced.
            if (result.pathNodes == null) {
                arrayOf(
                    arrayOf(Messages.findPathNoPath),
                )
            } else {
                // Length counts edges, not nodes: a path [a, b, c] gives 3 - 1 = 2.
                val length = result.pathNodes.size - 1

                arrayOf(
                    arrayOf(Messages.findPathOk + length),
                    arrayOf(result.pathNodes.joinToString(", ", "[", "]")),
                )
            }
        }

        is MaximumFlowResult -> {
            // Uses the default ", " separator, so a partition of a and b prints as {a, b}.
            val minFlowSourcePartition = result.sourcePartition.joinToString(prefix = "{", postfix = "}")
            val minFlowSinkPartition = result.sinkPartition.joinToString(prefix = "{", postfix = "}")

            arrayOf(
                arrayOf("${Messages.flowValue} : ${result.flowValue}"),
                arrayOf("${Messages.flowMinimalCut} : $minFlowSourcePartition / $minFlowSinkPartition"),
                arrayOf("${Messages.flowFlowTitle} :"),
                arrayOf(Messages.algorithmEdge, *result.graph.edgeSet().map(Util.edgeToStringNoWeight).toTypedArray()),
                arrayOf(Messages.flowFlow, *result.graph.edgeSet().map { Util.weightToString(result.flowMap[it]!!) }.toTypedArray()),
                arrayOf(Messages.flowCapacity, *result.graph.edgeSet().map { Util.weightToString(it.weight) }.toTypedArray()),
            )
        }

        else -> error("No such result type : ${result.javaClass}")
    }
}
