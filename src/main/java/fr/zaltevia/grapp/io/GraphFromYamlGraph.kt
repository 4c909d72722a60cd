package fr.zaltevia.grapp.io

import fr.zaltevia.grapp.graph.DirectedGraph
import fr.zaltevia.grapp.graph.DirectedWeightedGraph
import fr.zaltevia.grapp.graph.Graph
import fr.zaltevia.grapp.graph.GrappType
import fr.zaltevia.grapp.graph.Graphs
import fr.zaltevia.grapp.graph.UndirectedGraph
import fr.zaltevia.grapp.graph.UndirectedWeightedGraph

/**
 * This singleton object provides a method to initialize a [grapp graph][Graph] from
 * an [intermediary YAML graph representation][YamlGraph].
 */
object GraphFromYamlGraph {

    /**
     * This method converts a [YAML graph model][YamlGraph] to a
     * [Grapp graph][Graph]. Nodes are added according to their declaration order and the
     * successors of each node are added in the same order.
     *
     * @param yg yaml graph model to convert
     * @exception YAMLFormatError When graph type is not supported or unknown or there is node or edge list mismatch
     * @return a new [Graph] that contains all nodes and edges described by [yg]
     */
    fun convert(yg: YamlGraph): Graph {
        // An unknown type name makes fromString throw IllegalArgumentException, which is reported
        // as a YAML error instead.
        val type = try {
            GrappType.fromString(
                yg.type ?: throw YAMLFormatError(YamlGraph.missingTypeMessage)
            )
        } catch (e: IllegalArgumentException) {
            throw YAMLFormatError(YamlGraph.inexistantGrappTypeMessage)
        }

        // The checks run in order and only the first failure is reported. Weighted types need
        // wedges and forbid edges; unweighted types need edges and forbid wedges.
        val graph = when {
            yg.name == null -> {
                throw YAMLFormatError(YamlGraph.missingNameMessage)
            }
            yg.nodes == null -> {
                throw YAMLFormatError(YamlGraph.missingNodesMessage)
            }
            type.isWeighted && yg.wedges == null -> {
                throw YAMLFormatError(YamlGraph.missingWedgesMessage)
            }
            !type.isWeighted && yg.edges == null -> {
                throw YAMLFormatError(YamlGraph.missingEdgesMessage)
            }
            type.isWeighted && yg.edges != null -> {
                throw YAMLFormatError(YamlGraph.forbiddenEdgesMessage)
            }
            !type.isWeighted && yg.wedges != null -> {
                throw YAMLFormatError(YamlGraph.forbiddenWedgesMessage)
            }
            else -> when (type) {
                GrappType.ugraph -> UndirectedGraph()
                GrappType.digraph -> DirectedGraph()
                GrappType.uwgraph -> UndirectedWeightedGraph()
                GrappType.diwgraph -> DirectedWeightedGraph()
            }
        }
        // Name and nodes cannot be null here, because the checks above threw otherwise.
        graph.name = yg.name!!
        graph.descr = yg.descr
        initNodes(graph, yg.nodes!!)
        when {
            // Whichever edge map matches the type was checked non-null above.
            graph.isWeighted -> initWedges(graph, yg.wedges!!, yg.nodes!!)
            else -> initEdges(graph, yg.edges!!, yg.nodes!!)
        }
        // Without drawInstructions in the YAML, the graph keeps its own value.
        yg.drawInstructions?.also {
            graph.drawInstructions = it
        }
        return graph
    }

    /**
     * Add each node from the list [nodes] in the same order using [graphNodesRegex][YamlGraph.graphNodesRegex]
     * to reject nodes that does not follow the expected syntax.
     *
     * @param graph the graph to fill with nodes
     * @param nodes list of nodes to be added to [graph]
     * @exception YAMLFormatError a node string does not follow the correct syntax
     */
    private fun initNodes(graph: Graph, nodes: List<String>) {
        // Nodes are checked and added one by one, so a bad name aborts with earlier nodes already
        // in the graph.
        for (v in nodes) {
            if (!YamlGraph.graphNodesRegex.matches(v)) {
                throw YAMLFormatError(
                    YamlGraph.forbiddenNodeNameMessage + " ($v). " +
                    YamlGraph.graphNodesRegexMessage
                )
            }
            graph.addVertex(v)
        }
    }

    /**
     * This function adds the weighted edges described by [edges] to [graph]. Keys of [edges]
     * must be exactly the nodes of [graph].
     *
     * @param graph graph to fill with edges
     * @param edges edges and edge properties to add to [graph]
     * @param vertexOrder order in which successors are added
     * @exception YAMLFormatError missing nodes, incoherent edges or unknown successors
     */
    private fun initWedges(graph: Graph, edges: Map<String, Map<String, Double>>, vertexOrder: List<String>) {
        // Every node must be a key, even one with no successors. An extra key or a missing node is
        // rejected before any edge is added.
        if (graph.vertexSet() != edges.keys) {
            throw YAMLFormatError(YamlGraph.differentEdgesKeysNodesSetMessage)
        }
        for ((src, successors) in edges) {
            for (tgt in orderedSuccessors(successors.keys, vertexOrder)) {
                // Cannot be null, since tgt comes from the keys of this same map.
                val weight = successors[tgt]!!
                // Checked before adding so an unknown successor raises a YAMLFormatError naming
                // the node and its source.
                if (!graph.containsVertex(tgt)) {
                    // Graph method throw an IllegalArgumentException instead
                    throw YAMLFormatError(YamlGraph.unknownNodeMessage, "sommet $tgt successeur de $src")
                }
                Graphs.addEdge(graph, src, tgt, weight)
            }
        }
    }

    /**
     * This function adds the unweighted edges described by [edges] to [graph]. Successors
     * of each node are added in [vertexOrder] order.
     *
     * @param graph the graph to be filled with edges
     * @param edges successor list of each node
     * @param vertexOrder order in which successors are added
     * @exception YAMLFormatError When there is node mismatch between [edges] keys and [vertexSet][Graph.vertexSet]
     */
    private fun initEdges(
        graph: Graph,
        edges: Map<String, List<String>>,
        vertexOrder: List<String>
    ) {
        // Same rule as for weighted edges: keys must be exactly the node set.
        if (graph.vertexSet() != edges.keys) {
            throw YAMLFormatError(YamlGraph.differentEdgesKeysNodesSetMessage)
        }

        for ((src, successors) in edges) {
            for (tgt in orderedSuccessors(successors, vertexOrder)) {
                // An unknown successor is reported as a YAML error before any graph call can fail
                // on it.
                if (!graph.containsVertex(tgt)) {
                    // Graph method throw an IllegalArgumentException instead
                    throw YAMLFormatError(YamlGraph.unknownNodeMessage, "sommet $tgt successeur de $src")
                }
                Graphs.addEdge(graph, src, tgt)
            }
        }
    }

    /** Return [successors] in the same order as they appear in [vertexOrder]. */
    private fun orderedSuccessors(successors: Collection<String>, vertexOrder: List<String>): List<String> {
        // indexOf gives -1 for a name absent from vertexOrder, so such names sort first and are
        // then rejected by the caller. For example, with order [a, b, c], successors [c, a] become
        // [a, c].
        return successors.sortedBy { vertexOrder.indexOf(it) }
    }
}
