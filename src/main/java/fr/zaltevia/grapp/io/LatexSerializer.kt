package fr.zaltevia.grapp.io

import fr.zaltevia.grapp.graph.Graph

object LatexSerializer {
    fun serializeToTikz(g: Graph, o: StringBuilder, vMacroForNodes: Boolean = true) {
        // Tikz options for the Graph g
        val TIKZ_OPTIONS = "thick,auto,node/.style={draw,circle},scale=2" + (if (g.isDirected) ",->,>=stealth'" else "")

        // Extract drawing instructions from g
        val d = g.drawInstructions ?: throw YAMLFormatError("Drawing instructions required in input graph")

        o.apply {
            // append tikz header and main option
            appendLine("\\begin{tikzpicture}[$TIKZ_OPTIONS]")

            // append all nodes
            for (node in g.vertexSet()) {
                // Only one-character names use the \v macro; longer names print raw.
                val nodeName = if (node.length == 1 && vMacroForNodes) "\\v$node" else node // if node is a single letter, we use the \v macro
                // The header is already in o when this throws, so output stays partial.
                d[node] ?: throw YAMLFormatError("Drawing instructions required for node $node")
                appendLine("\\node[node] ($node) at (${d[node]}) {$nodeName};")
            }

            // append all edges
            appendLine()
            appendLine("\\path")
            for (edge in g.edgeSet()) {
                val label = if (g.isWeighted) Util.weightToString(edge.weight) else ""
                // extract tikz instructions for the edge, label is not mandatory
                val di = d["${edge.src}/${edge.tgt}"]
                var edgeInstructions = ""
                var labelInstructions = ""
                di?.apply {
                    val parts =
                        this.split(";") // edge and label instructions are separated by a semicolon
                    if (parts[0].isNotEmpty()) edgeInstructions = "[" + parts[0] + "]"
                    if (parts.size > 1 && parts[1].isNotEmpty()) labelInstructions = "[" + parts[1] + "]"
                }
                // Unweighted graphs still get an empty label node "{}".
                appendLine("(${edge.src}) edge$edgeInstructions node$labelInstructions {$label} (${edge.tgt})")
            }
            // All edges share one \path command, closed by this semicolon.
            appendLine(";")
            appendLine("\\end{tikzpicture}")
        }
    }

    /**
     * Serialize the graph g into a tikz/latex figure
     */
    fun serializeToFigure(g: Graph, o: StringBuilder) {
        serializeToTikz(g, o)
        o.appendLine("\\hspace{1cm}")
        o.appendLine("\\begin{minipage}{0.3\\linewidth}")
        o.appendLine("\\ifyaml")
        o.appendLine("\\begin{verbatim}")
        YamlSerializer.serialize(g, o, true)
        o.appendLine("\\end{verbatim}")
        o.appendLine("\\else{}\\fi")
        o.appendLine("\\end{minipage}")
    }

}
