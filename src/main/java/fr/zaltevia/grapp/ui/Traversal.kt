/*
 * Command that runs the chosen traversal from a start node on a named graph, records the result
 * for later use, and prints it in full or as a short confirmation.
 */
package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.parameters.groups.provideDelegate

object Traversal : MyCliktCommand(help = Messages.traversalHelp) {
    /**
     * Allowed names are the TraversalAlgorithmName constants, converted back with valueOf before
     * running.
     */
    private val algorithmOptions by ShortestPathAndTraversalAlgorithmOptions(*TraversalAlgorithmName.values().map { it.name }.toTypedArray())
    private val outputOptions by OutputOptions()

    override fun run() {
        val graph = Grapp.getGraph(algorithmOptions.on)
        val result = AlgorithmsUtil.runGraphTraversalAlgorithm(
            TraversalAlgorithmName.valueOf(algorithmOptions.algorithm),
            graph,
            Grapp.getNode(graph, algorithmOptions.from)
        )

        Grapp.graphsAndResults.add(result)

        if (!outputOptions.silent) {
            fecho(OutputFormatting.prettyPrint(result))
        } else {
            fecho(Messages.traversalOk)
        }

        // The CSV file is written only when -csv was given, since writeCsv requires it.
        if (outputOptions.csv != null) {
            fecho(outputOptions.writeCsv(result))
        }
    }
}
