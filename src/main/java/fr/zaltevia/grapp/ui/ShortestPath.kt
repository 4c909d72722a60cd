/*
 * Command that runs the chosen shortest-path algorithm from a start node on a named graph, stores
 * the result in Grapp's shared list, then prints the full result or a short confirmation.
 */
package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.parameters.groups.provideDelegate

object ShortestPath : MyCliktCommand(help = Messages.shortestPathHelp) {
    /**
     * Every enum constant name is allowed, and valueOf in run maps the chosen name back.
     */
    private val algorithmOptions by ShortestPathAndTraversalAlgorithmOptions(*ShortestPathAlgorithmName.values().map { it.name }.toTypedArray())
    private val outputOptions by OutputOptions()

    override fun run() {
        val graph = Grapp.getGraph(algorithmOptions.on)
        val result = AlgorithmsUtil.runOptimalPathAlgorithm(
            ShortestPathAlgorithmName.valueOf(algorithmOptions.algorithm),
            graph,
            Grapp.getNode(graph, algorithmOptions.from)
        )

        Grapp.graphsAndResults.add(result)

        if (!outputOptions.silent) {
            fecho(OutputFormatting.prettyPrint(result))
        } else {
            fecho(Messages.shortestPathOk)
        }

        // writeCsv needs csv to be non-null, so it is only called here.
        if (outputOptions.csv != null) {
            fecho(outputOptions.writeCsv(result))
        }
    }
}
