/*
 * Places small graphs on a grid and wraps their TikZ drawing in a standalone LaTeX document. The
 * draw-instruction map puts nodes o, p and a to i on a 3x3 grid and gives each edge a label
 * position. The coordinate functions map a node name to an (x, y) pair for other layouts.
 * standaloneTikzPicture sets the instructions on the graph before calling LatexSerializer.
 */
package fr.zaltevia.grapp.exercises.formatting

import fr.zaltevia.grapp.graph.Graph
import fr.zaltevia.grapp.io.LatexSerializer

object GraphOnGridTikzFormatter {
    // The following DrawInstructions put the nodes on a grid.
    // These are to be used with LatexSerializer.serializeToTikz

    val o_abc_def_ghi_p_drawInstructions : Map<String, String> = buildMap {
        put("o", "-1,-1")
        put("p", "3,-1")
        for(c in 'a'..'i') {
            val rank = c - 'a'
            // Row-major with y negated so that rows go downward, e.g. 'e' has rank 4, giving
            // "1,-1".
            put(c.toString(), "${rank % 3},${ - (rank / 3)}")
        }
        val positions = mapOf(
            "above" to listOf("ab","bc","de","ef"),
            "above right" to listOf("ae","bf","dh","ei"),
            "above left" to listOf("bd","ce","eg","fh"),
            "below" to listOf("gh","hi"),
            "left" to listOf("ad","dg"),
            "right" to listOf("cf","fi")
        )
        // Each edge such as "ab" is stored under both "a/b" and "b/a", so its label position holds
        // in either direction.
        positions.forEach { (pos, edgenames) ->
            edgenames.forEach { edgename ->
                put("${edgename[0]}/${edgename[1]}", ";$pos")
                put("${edgename[1]}/${edgename[0]}", ";$pos")
            }
        }
    }

    val q_abc_def_ghi_w_coordinates : (String) -> Pair<Int, Int> = {
        when (it) {
            "q" -> -1 to -1
            "w" -> 3 to -1
            else -> {
                // Only the first character counts, e.g. "h" has rank 7, giving (1, -2).
                val rank = it[0] - 'a'
                rank % 3 to -(rank / 3)
            }
        }
    }

    /**
     * Column-major, e.g. 'b' has rank 1, giving (0, -1).
     */
    val o_adg_beh_cfi_p_coordinates : (String) -> Pair<Int, Int> = {
        when (it) {
            "o" -> -1 to -1
            "p" -> 3 to -1
            else -> (it[0] - 'a').let { rank -> rank / 3 to -(rank % 3) }
        }
    }

    /**
     * 'g' would fall at (0, -2) by rank, so it is moved to (3, -1).
     */
    val abc_defg_coordinates : (String) -> Pair<Int, Int> = {
        when (it) {
            "g" -> 3 to -1
            else -> (it[0] - 'a').let { rank -> rank % 3 to -(rank / 3) }
        }
    }

    fun standaloneTikzPicture(graph: Graph, drawInstructions: Map<String, String>) : String {
        val s = StringBuilder()
        s.append("""
            |\documentclass{standalone}
            |\usepackage{tikz}
            |\usetikzlibrary{arrows,automata,chains,matrix,positioning,scopes,arrows.meta}
            |\begin{document}""".trimMargin())
        // This overwrites any instructions the caller's graph already holds.
        graph.drawInstructions = drawInstructions
        LatexSerializer.serializeToTikz(graph, s, false)
        s.append("\\end{document}\n")
        return s.toString()
    }
}
