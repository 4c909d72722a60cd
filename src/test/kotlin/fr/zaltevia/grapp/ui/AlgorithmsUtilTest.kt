/*
 * Checks the errors AlgorithmsUtil raises for unsuitable graphs, and one Bellman result. The
 * graphs share nodes a, b, c. `cycle` sums to 1 - 3 + 1 = -1, a negative cycle, and `dag` is
 * acyclic but has the negative arc a -> b.
 */
package fr.zaltevia.grapp.ui

import fr.zaltevia.grapp.algorithms.AlgorithmError
import fr.zaltevia.grapp.algorithms.OptimalityCriterion
import fr.zaltevia.grapp.algorithms.PathCombinationOperation
import fr.zaltevia.grapp.io.YamlParser
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class AlgorithmsUtilTest {

    private fun graph(type: String, edges: String) =
        YamlParser.parse("name: g\ntype: $type\nnodes: [a, b, c]\n$edges".byteInputStream())

    private val cycle = graph("diwgraph", "wedges:\n  a: {b: 1}\n  b: {c: -3}\n  c: {a: 1}\n")
    private val dag = graph("diwgraph", "wedges:\n  a: {b: -1, c: 2}\n  b: {c: 1}\n  c: {}\n")

    @Test
    fun `erreurs des algorithmes`() {
        val unweighted = graph("digraph", "edges:\n  a: [b]\n  b: []\n  c: []\n")
        assertEquals("Erreur: Le graphe n'est pas valué. Impossible de calculer un plus court chemin",
            assertFailsWith<GrappError> { AlgorithmsUtil.runOptimalPathAlgorithm(ShortestPathAlgorithmName.Dijkstra, unweighted, "a") }.message)
        assertEquals("Unknown vertex : z", assertFailsWith<AlgorithmError> {
            AlgorithmsUtil.runGraphTraversalAlgorithm(TraversalAlgorithmName.DFS, unweighted, "z") }.message)
        // The single arc of weight -1 in dag is enough for Dijkstra to refuse it. Bellman, by
        // contrast, refuses `cycle` because it is cyclic.
        assertEquals("Dijkstra algorithm cannot handle graph with negative weights", assertFailsWith<AlgorithmError> {
            AlgorithmsUtil.runOptimalPathAlgorithm(ShortestPathAlgorithmName.Dijkstra, dag, "a") }.message)
        assertEquals("Shortest path is not defined in a graph with a negative-weight cycle", assertFailsWith<AlgorithmError> {
            AlgorithmsUtil.runOptimalPathAlgorithm(ShortestPathAlgorithmName.BellmanFord, cycle, "a") }.message)
        assertEquals("The graph is not acyclic.", assertFailsWith<AlgorithmError> {
            AlgorithmsUtil.runOptimalPathAlgorithm(BellmanAlgorithmName.Bellman, cycle, "a") }.message)
        assertEquals("Optimization of product is impossible when the graph contains negative weights", assertFailsWith<AlgorithmError> {
            // Mult is refused on dag because of its negative weight, although Bellman accepts dag
            // with Add.
            AlgorithmsUtil.runOptimalPathAlgorithm(BellmanAlgorithmName.Bellman, dag, "a", PathCombinationOperation.Mult) }.message)
        assertFailsWith<GrappError> { AlgorithmsUtil.runMaximumFlowAlgorithm(MaximumFlowAlgorithmName.FordFulkerson, cycle, "a", "c") }
    }

    @Test
    fun `Bellman en Min avec un poids négatif, nom et type du résultat`() {
        val r = AlgorithmsUtil.runOptimalPathAlgorithm(BellmanAlgorithmName.Bellman, dag, "a", PathCombinationOperation.Add, OptimalityCriterion.Min)
        // Minimising: b = -1, and c = min(2, -1 + 1) = 0, reached through b rather than directly
        // from a.
        assertEquals(mapOf("a" to 0.0, "b" to -1.0, "c" to 0.0), r.distancesMap)
        assertEquals(mapOf("b" to "a", "c" to "b"), r.predecessorsMap)
        // descr gives the criterion, then the operation, the graph name and the start vertex. Min
        // yields SHORTEST_PATH.
        assertEquals("Bellman(Min, Add) on g from a", r.descr)
        assertEquals(OptimalPathKind.SHORTEST_PATH, r.optimalPathKind)
    }
}
