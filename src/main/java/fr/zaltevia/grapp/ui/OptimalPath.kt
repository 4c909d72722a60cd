/*
 * Runs an optimal-path computation as a command. It reads the algorithm and output option groups,
 * resolves the graph and start node through Grapp, and converts the option strings to enum values.
 * It then runs the algorithm, stores the result in the shared list, and prints either the full
 * result or a short confirmation, optionally writing a CSV file as well.
 */
package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.parameters.groups.provideDelegate
import fr.zaltevia.grapp.algorithms.OptimalityCriterion
import fr.zaltevia.grapp.algorithms.PathCombinationOperation
import fr.zaltevia.grapp.graph.Graph

/**
 * Grapp command to compute optimal paths.
 */
object OptimalPath : MyCliktCommand(Messages.optimalPathHelp)
{
    /**
     * The allowed algorithm choices are the names of every BellmanAlgorithmName constant, which
     * keeps the valueOf call in run consistent with the options offered.
     */
    private val algorithmOptions by OptimalPathAlgorithmOptions(*BellmanAlgorithmName.values().map {n -> n.name}.toTypedArray())
    private val outputOptions by OutputOptions()

    override fun run() {

        val graph: Graph = Grapp.getGraph(algorithmOptions.on)

        // Each valueOf throws IllegalArgumentException when its string matches no constant name of
        // that enum.
        val result = AlgorithmsUtil.runOptimalPathAlgorithm(
            algoName = BellmanAlgorithmName.valueOf(algorithmOptions.algorithm),
            graph = graph,
            node = Grapp.getNode(graph, algorithmOptions.from),
            combinationOperator = PathCombinationOperation.valueOf(algorithmOptions.operator),
            optimalityCriterion = OptimalityCriterion.valueOf(algorithmOptions.optimize))

        // The result is stored before anything is printed, so it stays listable and reusable even
        // when output is silent.
        Grapp.graphsAndResults.add(result)

        if (!outputOptions.silent)
            fecho(OutputFormatting.prettyPrint(result))
        else
            fecho(Messages.optimalPathOk)

        // CSV output is independent of the silent flag, and the message returned by writeCsv is
        // echoed.
        if (outputOptions.csv != null)
            fecho(outputOptions.writeCsv(result))
    }
}
