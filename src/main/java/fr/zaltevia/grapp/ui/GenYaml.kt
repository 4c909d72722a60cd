/*
 * Turns command-line tokens into a GrappYAML file: any argument containing a dash is read as an
 * edge, every other argument as a node name. Node names are checked against
 * YamlGraph.graphNodesRegex, and both ends of each edge must be listed as nodes. A graph of the
 * chosen type is then built, the edges are added, and the graph is serialized to the output file.
 * Every validation or write failure surfaces as a GrappError.
 */
package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.parameters.arguments.argument
import com.github.ajalt.clikt.parameters.arguments.multiple
import com.github.ajalt.clikt.parameters.options.option
import com.github.ajalt.clikt.parameters.options.required
import com.github.ajalt.clikt.parameters.types.choice
import fr.zaltevia.grapp.graph.Graphs
import fr.zaltevia.grapp.graph.GrappType
import fr.zaltevia.grapp.io.YamlGraph
import fr.zaltevia.grapp.io.YamlSerializer
import java.io.File
import java.io.IOException
import kotlin.collections.List

/**
 * Commande [GenYaml]. Génère un fichier trame au format GrappYAML à partir d'une liste
 * de sommets et d'arêtes
 */
object GenYaml : MyCliktCommand(
        "Génère un fichier trame au format GrappYAML à partir d'une liste de sommets et d'arêtes. " +
                "Une arête est donnée de la forme 'a-b' où a et b sont des sommets", true
) {
    /**
     * The choice restricts the value to GrappType.allowedStrings, so GrappType.fromString later
     * only receives one of those strings.
     */
    private val graphType: String by
        option(
            "-graphType", help = Messages.genYamlGraphTypeHelp
        ).choice(*GrappType.allowedStrings).required()

    private val nodesAndEdges: List<String> by
        argument(Messages.genYamlNodesAndEdges).multiple(required = true)

    private val to: String by option(
        "-to", help = Messages.genYamlToHelp
    ).required()

    override fun run() {
        // lexing
        val nodes: MutableSet<String> = mutableSetOf()
        // Nodes form a set, so repeated names collapse; edges form a list, so repeated edges are
        // kept.
        val edges: MutableList<Pair<String, String>> = mutableListOf()

        nodesAndEdges.forEach {
            if (it.contains("-")) {
                val st = it.split("-")
                // Only exactly two parts form an edge: "a-b" gives ("a","b"), while "a-b-c" splits
                // into three parts and is rejected.
                if (st.size == 2) edges.add(Pair(st[0], st[1]))
                else throw GrappError("${Messages.errorGenYamlInvalidEdgeDefinition} : $it")
            } else {
                nodes.add(it)
            }
        }
        
        val incorrectNodeName : String? = nodes.firstOrNull{!YamlGraph.graphNodesRegex.matches(it)}
        if (incorrectNodeName != null) {
            throw GrappError("${Messages.errorGenYamlIncorrectNodeName} : $incorrectNodeName")
        }

        // Edge ends must also appear as standalone arguments: "a b a-b" passes, but "a-b" alone
        // fails here.
        val incorrectEdge : Pair<String, String>? =
            edges.firstOrNull {!(nodes.contains(it.first) && nodes.contains(it.second))}
        if (incorrectEdge != null) {
            throw GrappError(
                "${Messages.errorGenYamlInvalidEdgeDefinition} : $incorrectEdge"
            )
        }

        // construction
        val g = Graphs.graphFromNodeSet(GrappType.fromString(graphType), nodes)

        edges.forEach {
            // On weighted graphs every edge gets weight 0.0.
            if (g.isWeighted) Graphs.addEdge(g, it.first, it.second, 0.0)
            else Graphs.addEdge(g, it.first, it.second)
        }

        g.name = "A COMPLETER"
        g.descr = "A COMPLETER"

        // sérialisation
        val o: StringBuilder = StringBuilder()
        YamlSerializer.serialize(g, o)
        // "out" becomes "out.yaml"; "out.yaml" is left unchanged.
        val fileName: String = if (to.endsWith(".yaml")) to else "${to}.yaml"
        try {
            File(fileName).writeText(o.toString())
            fecho(Messages.genYamlOk)
        } catch (e: IOException) {
            // Only IOException is wrapped; other exceptions propagate unchanged.
            throw GrappError(Messages.errorIO + " " + e.message)
        }
    }
}
