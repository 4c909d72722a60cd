/*
 * Builds a TikZ picture of a graph. Each vertex becomes a \node at grid coordinates supplied by
 * the caller, followed by one \path listing every edge labelled with its weight. A set of drawn
 * pairs skips an edge whose reverse was already written, so an undirected pair appears once.
 */
package fr.zaltevia.dutinfo.graphes.exercises.io

import fr.zaltevia.grapp.graph.Edge
import fr.zaltevia.grapp.graph.Graph

object TikzNodesOnGridSerializer {

    val DEFAULT_NODE_STYLE = "main node"

    /**
     * Chooses the style name from directedness; both variants scale the picture by 3.
     */
    val DEFAULT_TIKZ_STYLE = { isDirected: Boolean ->
        if (isDirected) "graphe oriente, scale=3" else "graphe nonoriente, scale=3"
    }

    /**
     * The default label shows a weight of 3.0 as "3.0" and leaves NaN weights unlabelled.
     */
    fun serialize(
        graph: Graph,
        nodeCoordinates: (String) -> Pair<Int, Int>,
        tikzStyle: String = DEFAULT_TIKZ_STYLE(graph.isDirected),
        nodeStyle: String = DEFAULT_NODE_STYLE,
        edgeValueToString: (Double) -> String = { if (it.isNaN()) "" else "$it" }
    ): String {
        val nodesString = graph.vertexSet().joinToString("") { node ->
            val x: Int
            val y: Int
            nodeCoordinates(node).let { (x_, y_) ->
                x = x_; y = y_
            }
            "\\node[$nodeStyle] ($node) at ($x, $y) {$node};\n"
        }
        val drawnEdges = mutableSetOf<Pair<String, String>>()

        // For edges a→b then b→a, the first records (a, b) and is drawn. The second finds (a, b)
        // as tgt to src and yields "". A second a→b is not caught by this check.
        fun edgeText(edge: Edge) =
            if (drawnEdges.contains(edge.tgt to edge.src)) {
                // avoid drawing edges in both directions
                ""
            } else {
                drawnEdges.add(edge.src to edge.tgt)
                "(${edge.src}) edge node {${edgeValueToString(edge.weight)}} (${edge.tgt})\n"
            }

        @Suppress("DuplicatedCode")
        val edgesString = graph.edgeSet().joinToString("") { edge -> edgeText(edge) }
        return """\begin{tikzpicture}[$tikzStyle]
            $nodesString
            \path
            $edgesString;
            \end{tikzpicture}
        """.trimIndent()
    }
}
