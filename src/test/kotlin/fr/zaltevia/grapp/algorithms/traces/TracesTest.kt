/*
 * Checks execution traces and how they are rendered: Dijkstra traces as text tables, the LaTeX
 * figure of EXEMPLE, the events an observed OSet sends, and how ExecutionTrace.cleanLines blanks
 * repeated cells. `rows` collapses runs of spaces and trims each line, so column padding never
 * affects a comparison.
 */
package fr.zaltevia.grapp.algorithms.traces

import fr.zaltevia.grapp.algorithms.observation.DSInitEvent
import fr.zaltevia.grapp.algorithms.observation.Event
import fr.zaltevia.grapp.algorithms.observation.OSet
import fr.zaltevia.grapp.algorithms.observation.Observer
import fr.zaltevia.grapp.io.LatexSerializer
import fr.zaltevia.grapp.io.TraceTableIO
import fr.zaltevia.grapp.io.YamlParser
import fr.zaltevia.grapp.ui.EXEMPLE
import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertEquals

class TracesTest {
    private val graph = YamlParser.parse(EXEMPLE.byteInputStream())

    private fun rows(table: String) = table.lines().map { it.replace(Regex(" +"), " ").trim() }

    @Test
    fun `traces d'exécution de Dijkstra rendues en table, figure LaTeX`() {
        val trace = rows(TraceTableIO.toTableString(ShortestPathTraces.dijkstraExecutionTrace(graph, "a")))
        assertEquals("s | Dist(a) | Dist(b) | Dist(c) | Dist(d) | Pred | P", trace[0])
        // Row 4 is the step where b is chosen: c drops to 3.0 through b, d becomes 7.0, and P
        // holds {a, b}.
        assertEquals("b | | | 3.0 | 7.0 | (b)=a, (c)=b, (d)=b | {a, b}", trace[4])

        val (et, dist, pred) = DijkstraTraces.distSlashPredTrace(graph, "a")
        // Each cell reads distance/predecessor, and a blank cell repeats the value above it. d
        // goes from 7/b after b to 6/c after c.
        assertEquals(listOf("| 0/- | inf/- | inf/- | inf/-", "a | | 1/a | 4/a |", "b | | | 3/b | 7/b", "c | | | | 6/c"),
            rows(TraceTableIO.toTableString(et)).subList(2, 6))
        assertEquals(mapOf("a" to 0.0, "b" to 1.0, "c" to 3.0, "d" to 6.0), dist)
        assertEquals(mapOf("b" to "a", "c" to "b", "d" to "c"), pred)

        val figure = StringBuilder().also { LatexSerializer.serializeToFigure(graph, it) }.toString()
        assertContains(figure, "\\node[node] (d) at (2,0) {\\vd};")
        assertContains(figure, "\\begin{verbatim}\ntype: diwgraph\nnodes: [a, b, c, d]\n")
    }

    @Test
    fun `addAll d'un OSet observé envoie un seul évènement`() {
        val events = mutableListOf<Event>()
        val observer = object : Observer() {
            override fun process(e: Event) = super.process(e).also { events += e }
        }
        val set = OSet<String>().also { it.initObservation(it, observer, "P") }
        set.addAll(listOf("a", "b"))
        // Across initObservation and an addAll of two elements, the observer records exactly one
        // event, a DSInitEvent.
        assertEquals(listOf(DSInitEvent::class), events.map { it::class })
    }

    @Test
    fun `cleanLines efface une case égale à celle du dessus`() {
        val lines = listOf(mapOf("x" to "1", "y" to "2"), mapOf("x" to "1", "y" to "3"), mapOf("x" to "1", "y" to "3"))
        // Each cell is compared with the original cell above, not the blanked one. That is why the
        // third x is blanked although the x above it was emptied.
        assertEquals(listOf(mapOf("x" to "1", "y" to "2"), mapOf("x" to "", "y" to "3"), mapOf("x" to "", "y" to "")),
            ExecutionTrace.cleanLines(lines))
    }
}
