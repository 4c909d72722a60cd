/*
 * Draws a graph or a stored result by writing a DOT file and converting it to PNG with Graphviz.
 * Whether the argument is a result is decided by its format. For a result, its own graph is drawn
 * together with the result.
 */
package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.parameters.groups.mutuallyExclusiveOptions
import com.github.ajalt.clikt.parameters.groups.required
import com.github.ajalt.clikt.parameters.options.option
import com.github.ajalt.clikt.parameters.options.required

import fr.zaltevia.grapp.graph.Graph
import fr.zaltevia.grapp.io.DotIo

import java.io.IOException

object Draw: MyCliktCommand(Messages.drawHelp, true) {
    /**
     * Exactly one of -graph or -result must be given. Which option was used is not kept, only its
     * value.
     */
    private val graphOrResult: String by
        mutuallyExclusiveOptions(
            option("-graph", help = Messages.graphIdOrNameHelp, metavar = Messages.graphIdOrNameMeta),
            option("-result", help = Messages.drawResultIdHelp, metavar = Messages.resultIdMeta)
        ).required()   // the graph or result we want a drawing of
    val to: String by option("-to", help = Messages.drawOutputFileNameHelp, metavar = Messages.fileNameMeta).required()

    override fun run() {
        val graph: Graph
        var result: Result? = null
        // -to is a base name, so "-to out" produces "out.dot" and "out.png".
        val dotFileName = "$to.dot"
        val pngFileName = "$to.png"
        try {
            // Result identifiers are told apart from graph names by this format, whichever option
            // supplied the value.
            if (GraphsAndResults.resultIdentifierFormat.matches(graphOrResult)) {
                result = Grapp.getResult(graphOrResult)
                graph = result.graph
            } else {
                graph = Grapp.getGraph(graphOrResult)
            }
            DotIo(graph, result).serialize(dotFileName)
            // Codes 1 and 2 become errors; any other code prints nothing.
            when (CommandLineUtil.executeDotToPng(dotFileName, pngFileName)) {
                0 -> fecho(Messages.drawOk)
                1 -> throw GrappError(Messages.errorMissingGraphviz)
                2 -> throw GrappError(Messages.errorDotIO)
            }
        } catch (e: IOException) {
            // I/O failures from writing the DOT file or running the conversion are rethrown as
            // GrappError with their message.
            throw GrappError("${Messages.errorIO} ${e.message}")
        }
    }
}
