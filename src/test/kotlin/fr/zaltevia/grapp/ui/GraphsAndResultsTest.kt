/*
 * Checks the registry of graphs and results: ids, lookup by name, refused duplicates, and what a
 * reload discards.
 */
package fr.zaltevia.grapp.ui

import fr.zaltevia.grapp.graph.Graphs
import fr.zaltevia.grapp.graph.GrappType
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertSame
import kotlin.test.assertTrue

class GraphsAndResultsTest {

    private fun graph(name: String) = Graphs.graphFromNodeSet(GrappType.digraph, listOf("a")).apply { this.name = name }

    @Test
    fun `identifiants, noms normalisés et reload qui oublie les résultats`() {
        assertEquals("mon_graphe_n_1", GraphsAndResults.normalizeGraphName("mon graphe n°1"))
        val gr = GraphsAndResults()
        val g = graph("g")
        assertTrue(gr.add(g, false))
        assertTrue(gr.add(graph("h"), false))
        assertFalse(gr.add(graph("g"), false))
        // Graphs get ids g1, g2 in order of addition and can be found by id or by name. The second
        // g was refused.
        assertSame(g, gr.getGraph("g1"))
        assertSame(g, gr.getGraph("g"))
        val result = TraversalResult(g, "parcours", mapOf(), g)
        assertTrue(gr.add(result))
        assertTrue(gr.add(result))
        // Adding the same result twice gives it a second id, r1.2, numbered under its graph g1.
        assertSame(result, gr.getResult("r1.2"))
        assertFalse(gr.add(TraversalResult(graph("inconnu"), "", mapOf(), g)))

        val g2 = graph("g")
        // Reloading name g drops g1 and its results. The new graph gets the next id, g3, and h
        // keeps g2.
        assertTrue(gr.add(g2, true))
        assertNull(gr.getResult("r1.1"))
        assertNull(gr.getGraph("g1"))
        assertSame(g2, gr.getGraph("g3"))
        assertEquals(listOf("g2", "g3"), gr.graphsAndTheirResults().keys.toList())
        assertTrue(gr.checkInvariant())
    }
}
