/*
 * Reads a graph from a YAML file and writes it either as TikZ or as YAML. The output goes to the
 * -o name, or else to the input name with its extension swapped. The whole graph is parsed and
 * serialized into memory before the output file is written. Any exception is reported on stderr
 * instead of propagating.
 */
package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.parameters.arguments.argument
import com.github.ajalt.clikt.parameters.options.option
import com.github.ajalt.clikt.parameters.options.required
import com.github.ajalt.clikt.parameters.types.choice

import fr.zaltevia.grapp.graph.Graph
import fr.zaltevia.grapp.io.LatexSerializer
import fr.zaltevia.grapp.io.YAMLFormatError
import fr.zaltevia.grapp.io.YamlParser
import fr.zaltevia.grapp.io.YamlSerializer

import java.io.File

object Convert: MyCliktCommand(Messages.convertHelp, true) {
    const val inputFileExtension = ".yaml"
    val toFormat: String by
        option("-f", help = Messages.convertOutFormatHelp).choice("tikz", "yaml").required()
    val ofn: String? by option("-o", help = Messages.convertOutFileNameHelp)   // output file name
    val inputFile: String by argument(help = "le nom du fichier en entrée; doit se terminer par $inputFileExtension")

    override fun run() {
        try {
            // The check runs before any file access, and its YAMLFormatError is caught by the
            // handler below like any other failure.
            if (!inputFile.endsWith(inputFileExtension)) throw YAMLFormatError("Input file name must end with $inputFileExtension")
            val outFileExtension = if (toFormat == "tikz") "tex" else if (toFormat == "yaml") "yaml" else "txt"
            // With input "g.yaml" and "-f tikz", the default output name is "g.tex".
            val outFileName = ofn ?: "${inputFile.removeSuffix(inputFileExtension)}.$outFileExtension"
            val graph: Graph = YamlParser.parse(File(inputFile).inputStream())
            val o = StringBuilder()
            if (toFormat == "tikz") LatexSerializer.serializeToTikz(graph, o)
            else if (toFormat == "yaml") YamlSerializer.serialize(graph, o)
            // The output file is written only here, so a failed parse or serialization creates no
            // output file.
            File(outFileName).writeText(o.toString())
        } catch (e: Exception) {
            // Prints the exception class and message on one line, and run then returns normally.
            echo("Erreur (${e.javaClass}): ${e.message}", err = true)
        }
    }
}
fun main(args: Array<String>) = Convert.main(args)
