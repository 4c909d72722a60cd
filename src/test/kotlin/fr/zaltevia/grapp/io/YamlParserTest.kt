/*
 * Checks the GrappYAML parser. Each malformed document must fail with a YAMLFormatError carrying
 * its own message, and a valid weighted graph must keep its node order and weights.
 */
package fr.zaltevia.grapp.io

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class YamlParserTest {

    private fun parse(text: String) = YamlParser.parse(text.byteInputStream())

    @Test
    fun `erreurs de format GrappYAML`() {
        // Each case breaks one rule: a missing key, a key that does not fit the type, a node not
        // declared in nodes, a forbidden node name, or an unknown property whose message gives its
        // line.
        val cases = mapOf(
            "type: digraph\nnodes: [a]\nedges: {a: []}" to YamlGraph.missingNameMessage,
            "name: g\nnodes: [a]\nedges: {a: []}" to YamlGraph.missingTypeMessage,
            "name: g\ntype: graphe\nnodes: [a]\nedges: {a: []}" to YamlGraph.inexistantGrappTypeMessage,
            "name: g\ntype: digraph\nedges: {a: []}" to YamlGraph.missingNodesMessage,
            "name: g\ntype: digraph\nnodes: [a]" to YamlGraph.missingEdgesMessage,
            "name: g\ntype: diwgraph\nnodes: [a]" to YamlGraph.missingWedgesMessage,
            "name: g\ntype: diwgraph\nnodes: [a]\nwedges: {a: {}}\nedges: {a: []}" to YamlGraph.forbiddenEdgesMessage,
            "name: g\ntype: digraph\nnodes: [a]\nedges: {a: []}\nwedges: {a: {}}" to YamlGraph.forbiddenWedgesMessage,
            "name: g\ntype: digraph\nnodes: [a, b]\nedges: {a: [b]}" to YamlGraph.differentEdgesKeysNodesSetMessage,
            "name: g\ntype: uwgraph\nnodes: [a]\nwedges: {a: {z: 1}}" to "${YamlGraph.unknownNodeMessage} sommet z successeur de a",
            "name: g\ntype: ugraph\nnodes: [a-b]\nedges: {a-b: []}" to
                    "${YamlGraph.forbiddenNodeNameMessage} (a-b). ${YamlGraph.graphNodesRegexMessage}",
            "name: g\ntype: ugraph\ncolor: red\nnodes: [a]\nedges: {a: []}" to "${YamlGraph.unknownPropertyMessage} color, ligne 3",
        )
        for ((yaml, message) in cases)
            // The exception message is the case's message after "Format incorrect: ", with
            // trailing whitespace removed before comparing.
            assertEquals("Format incorrect: $message", assertFailsWith<YAMLFormatError>(yaml) { parse(yaml) }.message?.trimEnd())
    }

    @Test
    fun `un graphe valué garde l'ordre des sommets et ses poids`() {
        val g = parse("name: g\ntype: uwgraph\nnodes: [c, a, b]\nwedges:\n  a: {c: 2.5, b: 1}\n  b: {}\n  c: {}\n")
        // Order follows the nodes list, not the order of the wedges keys.
        assertEquals(listOf("c", "a", "b"), g.vertexSet().toList())
        // The arc is written from a to c, but the graph is undirected, so it is found from c to a.
        assertEquals(2.5, g.getEdge("c", "a").weight)
        assertEquals(false, g.isDirected)
    }
}
