package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.parameters.groups.provideDelegate

object MaximumFlow : MyCliktCommand(
        help = Messages.maximumFlowHelp
) {
    /**
     * Allowed values are the enum constant names, so valueOf below cannot fail for a value the
     * parser accepted.
     */
    private val algorithmOptions by MaximumFlowAlgorithmOptions(*MaximumFlowAlgorithmName.values().map { it.name }.toTypedArray())
    private val outputOptions by OutputOptions()

    override fun run() {
        // retrieving algorithm and graph
        val algo = MaximumFlowAlgorithmName.valueOf(algorithmOptions.algorithm)
        val graph = Grapp.getGraph(algorithmOptions.on)
        // finding source and sink
        val src = Grapp.getNode(graph, algorithmOptions.source)
        val snk = Grapp.getNode(graph, algorithmOptions.sink)
        // run algorithm with source and sink
        val result = AlgorithmsUtil.runMaximumFlowAlgorithm(algo, graph, src, snk)
        // write result in memory
        Grapp.graphsAndResults.add(result)

        // The result is already stored, so it stays available even if printing or the CSV export
        // fails.
        fecho(OutputFormatting.prettyPrint(result, outputOptions.silent))
        // write result in csv file
        if (outputOptions.csv != null) {
            // CSV export happens only when an output path was given.
            outputOptions.writeCsv(result)
        }
    }
}
