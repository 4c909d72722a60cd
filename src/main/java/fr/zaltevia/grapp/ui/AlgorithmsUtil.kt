/*
 * Runs the graph algorithms behind the UI (optimal paths, traversals, path lookup and maximum
 * flow) and wraps each outcome in a result object with a generated description. The algorithm
 * classes write their output into mutable maps and sets that the caller creates. Predecessor maps
 * from the optimal path and traversal runs become a directed tree through constructTraversalTree.
 * runFindPathAlgorithm later searches that tree through a TreeResult.
 */
package fr.zaltevia.grapp.ui

import fr.zaltevia.grapp.algorithms.Bellman
import fr.zaltevia.grapp.algorithms.BellmanFord
import fr.zaltevia.grapp.algorithms.BreadthFirstSearch
import fr.zaltevia.grapp.algorithms.DepthFirstSearch
import fr.zaltevia.grapp.algorithms.Dijkstra
import fr.zaltevia.grapp.algorithms.EdmondsKarpAlgorithm
import fr.zaltevia.grapp.algorithms.OptimalityCriterion
import fr.zaltevia.grapp.algorithms.PathCombinationOperation
import fr.zaltevia.grapp.graph.Edge
import fr.zaltevia.grapp.graph.Graph
import fr.zaltevia.grapp.graph.Graphs
import fr.zaltevia.grapp.graph.GrappType
import org.jgrapht.alg.shortestpath.BFSShortestPath

object AlgorithmsUtil {
    fun runOptimalPathAlgorithm(algoName: OptimalPathAlgorithmName, graph: Graph, node: String, combinationOperator: PathCombinationOperation = PathCombinationOperation.Add, optimalityCriterion: OptimalityCriterion = OptimalityCriterion.Min): OptimalPathResult {
        // Optimal paths need edge weights, so an unweighted graph is rejected before any algorithm
        // is built.
        if (!graph.isWeighted) {
            throw GrappError(Messages.errorShortestPathUnweightedGraph)
        }
        // Only Bellman receives the combination operator and optimality criterion. Dijkstra and
        // BellmanFord are built from the graph alone. Any other OptimalPathAlgorithmName fails
        // here.
        val algorithm = when (algoName) {
            is ShortestPathAlgorithmName -> when (algoName) {
                ShortestPathAlgorithmName.Dijkstra -> Dijkstra(graph)
                ShortestPathAlgorithmName.BellmanFord -> BellmanFord(graph)
            }
            is BellmanAlgorithmName -> when (algoName) {
                BellmanAlgorithmName.Bellman -> Bellman(graph, combinationOperator, optimalityCriterion)
            }
            else -> throw IllegalStateException("Not implemented")
        }
        val predMapResult = mutableMapOf<String, String>()
        val distMapResult = mutableMapOf<String, Double>()
        // The run fills both maps in place. The two maps are then used for the tree and the
        // result.
        algorithm.compute(node, distMapResult, predMapResult)
        val shortestPathsTree = constructTraversalTree(graph, predMapResult)
        // With the default arguments, this yields "Bellman(Min, Add)". The other algorithms keep
        // their plain name.
        val extendedAlgoName = if (algoName is BellmanAlgorithmName) {
            "${algoName.getName()}(${optimalityCriterion.name}, ${combinationOperator.name})"
        } else {
            algoName.getName()
        }
        // optimalPathKind is derived from the operator and criterion for every algorithm,
        // including those that did not receive them.
        return OptimalPathResult(
            graph = graph,
            descr = DescriptionFactory.shortestPathOrTraversalResultDescription(
                graph,
                node,
                extendedAlgoName
            ),
            predecessorsMap = predMapResult,
            distancesMap = distMapResult,
            tree = shortestPathsTree,
            optimalPathKind = OptimalPathKind.from(combinationOperator, optimalityCriterion)
        )
    }

    fun runGraphTraversalAlgorithm(algoName: TraversalAlgorithmName, graph: Graph, node: String): TraversalResult {
        val algorithm = when (algoName) {
            TraversalAlgorithmName.BFS -> BreadthFirstSearch(graph)
            TraversalAlgorithmName.DFS -> DepthFirstSearch(graph)
        }
        val pred = mutableMapOf<String, String>()
        algorithm.compute(node, pred)
        val traversalTree = constructTraversalTree(graph, pred)
        return TraversalResult(
            graph = graph,
            descr = DescriptionFactory.shortestPathOrTraversalResultDescription(
                graph,
                node,
                algoName.name
            ),
            predecessorsMap = pred,
            tree = traversalTree
        )
    }

    fun runFindPathAlgorithm(result: TreeResult, from: String, to: String): PathResult {
        // The BFS runs over the tree, not the original graph. When no path exists, graphPath is
        // null, and both pathEdges and pathNodes end up null.
        val graphPath = BFSShortestPath(result.tree).getPath(from, to)
        val edgesList = graphPath?.edgeList?.toMutableList()
        if (edgesList != null && !result.graph.isDirected) {
            // In an undirected graph, orient each edge so that the path reads from `from` to `to`
            var previousTgt = from
            // Each edge is flipped when its source is not the previous edge's target. For example,
            // going from A with stored edge (B, A) gives (A, B), and the next edge must start at
            // B.
            edgesList.forEachIndexed { i, e ->
                if (previousTgt != e.src) {
                    edgesList[i] = Edge(e.tgt, e.src, e.weight)
                }
                previousTgt = edgesList[i].tgt
            }
        }
        return PathResult(
            graph = result.graph,
            descr = DescriptionFactory.findPathDescription(result, from, to),
            pathEdges = edgesList,
            pathNodes = graphPath?.vertexList
        )
    }

    fun runMaximumFlowAlgorithm(algoName: MaximumFlowAlgorithmName, graph: Graph, source: String, sink: String): MaximumFlowResult {
        // A transportation network must be weighted and directed, the source must have no incoming
        // edges and the sink no outgoing ones. Otherwise an error with the help text is raised.
        if (!graph.isWeighted || !graph.isDirected || graph.inDegreeOf(source) != 0 || graph.outDegreeOf(sink) != 0) {
            throw GrappError(Messages.errorNoTransportationNetwork + "\n" + Messages.transportationNetworkDescriptionHelp)
        }
        // An IllegalArgumentException from the constructor is reported with the same message as
        // the checks above.
        val algorithm = try {
            EdmondsKarpAlgorithm(graph)
        } catch (e: IllegalArgumentException) {
            throw GrappError(Messages.errorNoTransportationNetwork + "\n" + Messages.transportationNetworkDescriptionHelp)
        }
        val flow = mutableMapOf<Edge, Double>()
        val sourcePart = mutableSetOf<String>()
        val sinkPart = mutableSetOf<String>()
        // Returns the flow value and fills the per-edge flow plus the two vertex sets of the
        // partition.
        val value = algorithm.compute(source, sink, flow, sourcePart, sinkPart)
        return MaximumFlowResult(
            graph = graph,
            descr = DescriptionFactory.maximumFlowResultDescription(
                graph,
                source,
                sink,
                algoName.name
            ),
            flowValue = value,
            flowMap = flow,
            sourcePartition = sourcePart,
            sinkPartition = sinkPart
        )
    }

    /**
     * Keeps every vertex of the graph and adds one edge from each predecessor to its node, copying
     * that edge's weight from the graph. For example, {B→A, C→B} yields A→B and B→C. The start
     * node has no entry, so it gets no incoming edge.
     */
    fun constructTraversalTree(graph: Graph, predecessorsMap: Map<String, String>): Graph {
        // The tree is always directed, and weighted only when the source graph is.
        val type = if (graph.isWeighted) GrappType.diwgraph else GrappType.digraph
        val res = Graphs.graphFromNodeSet(type, graph.vertexSet())
        for (pred in predecessorsMap) Graphs.addEdge(
            res,
            pred.value,
            pred.key,
            graph.getEdge(pred.value, pred.key).weight
        )
        return res
    }
}
