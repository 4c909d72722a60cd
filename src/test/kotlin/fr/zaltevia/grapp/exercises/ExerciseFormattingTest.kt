/*
 * Checks the cloze and LaTeX text produced for exercise tables, and the constraints random grid
 * graphs must meet.
 */
package fr.zaltevia.grapp.exercises

import fr.zaltevia.grapp.exercises.exercisesOld.io.TableSerializer
import fr.zaltevia.grapp.exercises.formatting.ClozeFormatter
import fr.zaltevia.grapp.exercises.graphgen.GridGraphGenerator
import fr.zaltevia.grapp.graph.GrappType
import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse

class ExerciseFormattingTest {

    @Test
    fun `clozeQuestion numérique, vide ou texte`() {
        assertEquals("{2:NUMERICAL:=3.5}", ClozeFormatter.clozeQuestion("3.5", 2))
        // An empty answer becomes the field {0:SA:=.} with weight 0, whatever weight was asked.
        // Text that is not a number becomes a short answer.
        assertEquals("{0:SA:=.}", ClozeFormatter.clozeQuestion("", 2))
        assertEquals("{2:SA:=[a,b]}", ClozeFormatter.clozeQuestion("[a,b]", 2))
    }

    @Test
    fun `TableSerializer donne les colonnes non demandées, tableau LaTeX`() {
        val lines = listOf(mapOf("s" to "a", "d" to "4"))
        val cloze = TableSerializer.clozeQuestionTable(listOf("s", "d"), lines, setOf(0))
        // Column 0 is marked as not asked, so a appears as plain text while d becomes a one-point
        // numerical field.
        assertContains(cloze, "px\">a</td>\n<td style=\"border-style:solid; border-width: 1px\">{1:NUMERICAL:=4}</td>")
        assertEquals("\\begin{tabular}{|c|c|}\n\\hline\ns & d \\\\ \\hline\na & 4 \\\\ \\hline\n\\end{tabular}",
            TableSerializer.latexTable(listOf("s", "d"), lines))
    }

    @Test
    fun `GridGraphGenerator refuse trop d'arêtes et les diagonales croisées`() {
        assertFailsWith<IllegalArgumentException> { GridGraphGenerator().generateGraph("g", 17, GrappType.ugraph) }
        // Generation is random, so the checks run on twenty graphs.
        repeat(20) {
            // 16 edges fill the 3 by 3 grid: every square then holds exactly one of its two diagonals
            val g = GridGraphGenerator().generateGraph("g", 16, GrappType.uwgraph)
            assertEquals((1..16).map { it.toDouble() }.toSet(), g.edgeSet().map { it.weight }.toSet())
            // Each four-letter string is a grid square. Here a-d and b-c name its two diagonals,
            // for abde the pairs a-e and b-d.
            for ((a, b, c, d) in listOf("abde", "bcef", "degh", "efhi").map { it.map(Char::toString) })
                assertFalse(g.containsEdge(a, d) && g.containsEdge(b, c), "$a$d and $b$c cross")
        }
    }
}
