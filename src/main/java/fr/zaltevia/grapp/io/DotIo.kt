package fr.zaltevia.grapp.io

import fr.zaltevia.grapp.graph.Edge
import fr.zaltevia.grapp.graph.Graph
import fr.zaltevia.grapp.ui.MaximumFlowResult
import fr.zaltevia.grapp.ui.OptimalPathResult
import fr.zaltevia.grapp.ui.PathResult
import fr.zaltevia.grapp.ui.Result
import fr.zaltevia.grapp.ui.TraversalResult
import java.nio.file.Files
import java.nio.file.Paths
import kotlin.math.abs
import kotlin.random.Random
import org.jgrapht.nio.Attribute
import org.jgrapht.nio.AttributeType
import org.jgrapht.nio.DefaultAttribute
import org.jgrapht.nio.dot.DOTExporter

/**
 * This class provides a file serialization feature to convert a grapp graph together
 * with a viewing result to a [DOT](https://graphviz.org/doc/info/lang.html) format file.
 *
 * @property graph the graph transformed to a DOT file
 * @property result optional result associated to [graph]
 */
class DotIo(
    val graph: Graph,
    val result: Result? = null
) {

    companion object {
        private const val HIGHLIGHT_WIDTH = 3.0
        private const val NORMAL_WIDTH = 1.0
    }

    /** Edges of the result to be highlighted. */
    private val importantEdges = mutableListOf< Edge >()

    /** Nodes of the result to be highlighted. */
    private val importantNodes = mutableListOf< String >()

    /** map  edges -> label. */
    private val alternativeEdgeLabels: MutableMap< Edge, String > = mutableMapOf()

    /**
     * Initialization that sets useful properties according to [result].
     * The only *illegal* case is an unknown result type.
     */
    init {
        // Runs after the three collections above are created, because they are declared before
        // this block. The first matching branch wins, so a result matching several types is
        // handled by the earliest one.
        result?.also {
            when (it) {
                is OptimalPathResult -> importantEdges.addAll(it.tree.edgeSet())
                is TraversalResult -> importantEdges.addAll(it.tree.edgeSet())
                is MaximumFlowResult -> it.flowMap
                    .forEach { (edge, flowValue) ->
                        // Add edge label to show flow map values.
                        alternativeEdgeLabels[edge] = "[${Util.weightToString(flowValue)}|${Util.weightToString(edge.weight)}]"
                    }
                is PathResult -> {
                    // Path edges are highlighted
                    it.pathEdges?.also {
                        // A null edge list leaves nothing highlighted rather than failing.
                        pathEdges ->
                        importantEdges.addAll(pathEdges)
                    }
                    // Path nodes are highlighted
                    it.pathNodes?.also {
                        // A null node list likewise adds no highlighted nodes.
                        pathNodes ->
                        importantNodes.addAll(pathNodes)
                    }
                }
                else -> throw IllegalStateException("No such result type : ${this::class.java}")
            }
        }
    }

    /**
     * We force nodes to `circle` shape and set their penwidth
     * according to the [result].
     *
     * @param node any node from [graph]
     * @return default node attributes
     */
    private val defaultVertexAttributeProvider: (String) -> Map<String, Attribute> = fun(
        node: String
    ): Map<String, Attribute> =
        mutableMapOf(
            "shape" to DefaultAttribute("circle", AttributeType.STRING),
            "penwidth" to DefaultAttribute(
                if (node in importantNodes) {
                    HIGHLIGHT_WIDTH
                } else {
                    NORMAL_WIDTH
                },
                AttributeType.DOUBLE
            )
        )

    /**
     * We force graph to have `LR` layout and [id][defaultGraphIdProvider] is alpha-numeric
     * (`[a-zA-Z0-9]` to be sure it follows [DOT IDs](https://graphviz.org/doc/info/lang.html) rules.
     *
     * @return default graph attributes
     */
    private val defaultGraphAttributeMap = mapOf(
        "rankdir" to DefaultAttribute("LR", AttributeType.STRING)
    )

    /**
     * Minimalist graph export method that filter characters allowed in [DOT IDs](https://graphviz.org/doc/info/lang.html).
     *
     * Allowed characters are `a-z`, `A-Z`, `0-9`. If no character of [graph] name is allowed,
     * `"graph[Abs(Random.Default.nextInt)]"` is used instead.
     */
    private val defaultGraphIdProvider: (Graph) -> String = fun(
        graph: Graph
    ): String {
        // Letters are limited to the ASCII ranges so the id stays a valid unquoted DOT id. For
        // example, "Mon graphe n°1" becomes "Mongraphen1".
        val cleanName = graph.name.filter {
            it in 'a'..'z' || it in 'A'..'Z' || it.isDigit()
        }
        // If all characters of the name were rejected or if the cleaned name is empty
        return if (cleanName.isEmpty()) {
            "graph${abs(Random.nextInt())}"
        } else if (cleanName[0].isDigit()) {
            // A DOT id may not begin with a digit
            "graph$cleanName"
        } else {
            // Return cleaned graph name
            cleanName
        }
    }

    /** Minimalist node export identifier assignment */
    private val defaultVertexIdProvider = { v: String -> v }

    /**
     * We highlight edges of the result and add labels on weighted graphs.
     * [alternativeEdgeLabels] can provide edge alternative labels like flow
     * [maximum flow results][MaximumFlowResult].
     */
    private val defaultEdgeAttributeProvider: (Edge) -> Map<String, Attribute> = fun(
        edge: Edge
    ): Map<String, Attribute> {
        // Force penwidth
        val resultMap = mutableMapOf<String, Attribute>(
            "penwidth" to DefaultAttribute(
                // An edge or its opposite has to be highlighted
                if (edge !in importantEdges &&
                    // (if graph is not directed, its opposite edge will never been part of the edge set)
                    (graph.isDirected || !importantEdges.contains(Edge(edge.tgt, edge.src, edge.weight)))
                ) {
                    NORMAL_WIDTH
                } else {
                    HIGHLIGHT_WIDTH
                },
                AttributeType.DOUBLE
            )
        )
        // Add label to show weights if they are not fixed to 1.0
        if (graph.isWeighted) {
            // Labels only appear on weighted graphs, so flow labels from alternativeEdgeLabels are
            // also dropped on an unweighted graph. A flow label, formatted "[flow|weight]",
            // replaces the plain weight.
            resultMap["label"] = DefaultAttribute(
                alternativeEdgeLabels[edge] ?: Util.weightToString(edge.weight),
                AttributeType.STRING
            )
        }

        return resultMap
    }

    /**
     * Convert graph to a DOT file using [DOTExporter](https://jgrapht.org/javadoc/org.jgrapht.io/org/jgrapht/nio/dot/DOTExporter.html)
     * and some provided functions.
     */
    fun serialize(fileName: String) {
        val exp = DOTExporter<String, Edge>()
        // The id provider runs at export time, so a random fallback id is drawn on each call to
        // serialize.
        exp.setGraphIdProvider { defaultGraphIdProvider(graph) }
        exp.setGraphAttributeProvider { defaultGraphAttributeMap }
        exp.setVertexIdProvider { defaultVertexIdProvider(it) }
        exp.setVertexAttributeProvider { defaultVertexAttributeProvider(it) }
        exp.setEdgeAttributeProvider { defaultEdgeAttributeProvider(it) }
        // Creates or truncates the file. `use` closes the writer even when the export throws.
        Files.newBufferedWriter(Paths.get(fileName)).use { writer ->
            exp.exportGraph(graph, writer)
        }
    }
}
