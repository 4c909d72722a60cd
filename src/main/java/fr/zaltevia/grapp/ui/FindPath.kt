/*
 * Extracts the path between two nodes from a stored optimal-path or traversal result. It stores
 * the new result, prints it, and can also write it to CSV.
 */
package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.parameters.groups.provideDelegate
import com.github.ajalt.clikt.parameters.options.option
import com.github.ajalt.clikt.parameters.options.required

object FindPath: MyCliktCommand(Messages.findPathHelp) {
    private val on by option("-on", help = Messages.graphIdOrNameHelp, metavar = Messages.graphIdOrNameMeta).required()
    private val from by option("-from", help = Messages.findPathFromNodeHelp, metavar = Messages.nodeMeta).required()
    private val to by option("-to", help = Messages.findPathToNodeHelp, metavar = Messages.nodeMeta).required()
    private val outputOptions: OutputOptions by OutputOptions()

    override fun run() {
        // A graph name is rejected with the same error as a result of the wrong kind.
        if (!GraphsAndResults.resultIdentifierFormat.matches(on)) throw GrappError(Messages.errorFindPathArgumentNotTree)
        var result: Result = Grapp.getResult(on)
        if (result !is OptimalPathResult && result !is TraversalResult) throw GrappError(Messages.errorFindPathArgumentNotTree)
        result = result as TreeResult
        // Both nodes are looked up in the graph the tree result was computed on.
        val fromNode = Grapp.getNode(result.graph, from)
        val toNode = Grapp.getNode(result.graph, to)
        result = AlgorithmsUtil.runFindPathAlgorithm(result, fromNode, toNode)
        // The path result is stored so later commands can refer to it by its identifier.
        Grapp.graphsAndResults.add(result)
        fecho(OutputFormatting.prettyPrint(result, silent = outputOptions.silent))
        // CSV output is written only when a CSV file name was given.
        if (outputOptions.csv != null) {
            fecho(outputOptions.writeCsv(result))
        }
    }
}
