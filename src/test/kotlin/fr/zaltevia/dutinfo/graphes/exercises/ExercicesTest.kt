/*
 * Runs the exercise generators end to end: each test writes a graph into the working directory,
 * calls `main` with an exercise name and reads back the .cloze, .tex or YAML files written there.
 * `answers` takes the expected answers from the cloze fields in order. Three tests share TACHES,
 * so their numbers come from the same arcs.
 */
package fr.zaltevia.dutinfo.graphes.exercises

import fr.zaltevia.grapp.algorithms.AlgorithmError
import fr.zaltevia.grapp.ui.EXEMPLE
import fr.zaltevia.grapp.ui.file
import java.io.File
import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import fr.zaltevia.dutinfo.graphes.exercises.generation.main as mainEvaluation2020

/** Graphe potentiel-tâches dont les arcs q -> b, a -> d et c -> w sont impliqués par d'autres chemins. */
const val TACHES = """name: taches
type: diwgraph
nodes: [q, a, b, c, d, w]
wedges:
  q: {a: 0, b: 0}
  a: {b: 3, c: 3, d: 3}
  b: {d: 2}
  c: {d: 4, w: 4}
  d: {w: 1}
  w: {}
"""

class ExercicesTest {

    /** Les réponses attendues par les questions cloze d'un fichier, dans l'ordre. */
    private fun answers(fileName: String) =
        Regex("\\{1:\\w+:=([^}]*)}").findAll(File(fileName).readText()).map { it.groupValues[1] }.toList()

    @Test
    fun `dijkstra sur dijkstra-1`() {
        file("dijkstra-1", EXEMPLE)
        main("dijkstra")
        // EXEMPLE from a gives distances 0, 1, 3, 6 and predecessors a, b, c for b, c, d. The last
        // seven fields are those four distances, then the three predecessors.
        assertEquals(listOf("0", "1", "3", "6", "a", "b", "c"), answers("dijkstra-1.cloze").takeLast(7))
        // the current vertex column is given, not asked
        assertEquals(listOf("a", "b", "c", "d"), Regex("px\">(\\w)</td>").findAll(File("dijkstra-1.cloze").readText()).map { it.groupValues[1] }.toList())
        val tex = File("dijkstra-1.tex").readText()
        assertContains(tex, "\\node[main node] (a) at (0, 0) {a};\n")
        assertContains(tex, "0 & 1 & 3 & 6 \\\\ \\hline")
        assertContains(tex, "a & b & c \\\\ \\hline")
    }

    @Test
    fun `bellman sur bellman-1`() {
        file("bellman-1", "name: b\ntype: diwgraph\nnodes: [a, b, c, d, e]\nwedges:\n  a: {b: 3, c: 1}\n  b: {d: -2}\n  c: {b: 1, d: 4}\n  d: {e: 2}\n  e: {}\n")
        main("bellman")
        // With the negative arc b -> d: b = min(3, 1 + 1) = 2 via c, d = min(2 - 2, 1 + 4) = 0 via
        // b, and e = 0 + 2 = 2 via d.
        assertEquals(listOf("0", "2", "1", "0", "2", "c", "a", "b", "d"), answers("bellman-1.cloze").takeLast(9))
        assertContains(File("bellman-1.tex").readText(), "0 & 2 & 1 & 0 & 2 \\\\ \\hline")
    }

    @Test
    fun `potentiel-taches sur pot-taches-3, refus d'un graphe cyclique`() {
        file("pot-taches-3", TACHES)
        main("potentiel-taches")
        // Longest paths from q: b = max(0, 0 + 3) = 3, d = max(3, 3 + 2, 3 + 4) = 7 via c, and w =
        // max(3 + 4, 7 + 1) = 8 via d. q has no predecessor field.
        assertEquals(listOf("0", "0", "3", "3", "7", "8", "q", "a", "a", "c", "d"), answers("pot-taches-3.cloze"))
        assertContains(File("pot-taches-3.tex").readText(), "date(q) & date(a) & date(b) & date(c) & date(d) & date(w) \\\\ \\hline\n0 & 0 & 3 & 3 & 7 & 8")

        // w -> a closes the cycle a -> c -> w -> a, so generation fails with AlgorithmError.
        file("pot-taches-3", TACHES.replace("w: {}", "w: {a: 1}"))
        assertEquals("The graph is not acyclic.", assertFailsWith<AlgorithmError> { main("potentiel-taches") }.message)
    }

    @Test
    fun `simplifier-potentiel-taches sur pot-taches-1-complex-deps`() {
        file("pot-taches-1-complex-deps", TACHES)
        main("simplifier-potentiel-taches")
        // q -> b, a -> d and c -> w are removed because longer paths imply them. So d keeps b and
        // c as predecessors, and q, which has none, reads aucun.
        assertEquals(listOf("aucun", "q", "a", "a", "b,c", "d"), answers("pot-taches-1-complex-deps.cloze"))
        val simplified = File("pot-taches-1").readText()
        assertContains(simplified, "  q: {a: 0}\n  a: {b: 3, c: 3}\n  b: {d: 2}\n  c: {d: 4}\n")
        // The drawing is made before reduction, so the removed arc a -> d still appears with
        // weight 3.0.
        assertContains(File("pot-taches-1-complex-deps.tex").readText(), "(a) edge node {3.0} (d)")
    }

    @Test
    fun `MainEvaluation2020Kt simplifie pot-taches-3-complex-deps`() {
        file("pot-taches-3-complex-deps", TACHES)
        mainEvaluation2020()
        assertFalse("d: 3" in File("pot-taches-3").readText())
        assertEquals("b,c", answers("pot-taches-3-complex-deps.cloze")[4])
    }

    @Test
    fun `dijkstra-aleatoire écrit sa question quand un tirage est retenu`() {
        val dir = File("aleatoire").apply { deleteRecursively(); mkdirs() }
        val question = File(dir, "g-question.cloze")
        var draws = 0
        // Some draws write no question, so the command is repeated, at most 500 times, until
        // g-question.cloze exists.
        while (!question.exists() && draws++ < 500) main("dijkstra-aleatoire", dir.path, "g", "oriente")
        val start = Regex("depuis le sommet (\\w)</b>").find(question.readText())!!.groupValues[1]
        assertContains(File(dir, "g-graph.tex").readText(), "\\node[node] ($start)")
        assertTrue(question.readText().contains("Plus court chemin <b>de $start à"))
    }
}
