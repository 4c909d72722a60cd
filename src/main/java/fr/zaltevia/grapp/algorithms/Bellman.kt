package fr.zaltevia.grapp.algorithms

import fr.zaltevia.grapp.algorithms.observation.InitializationCompleteEvent
import fr.zaltevia.grapp.algorithms.observation.LoopCompleteEvent
import fr.zaltevia.grapp.algorithms.observation.Var
import fr.zaltevia.grapp.graph.Edge
import fr.zaltevia.grapp.graph.Graph

/**
 * The Bellman algorithm.
 * @param graph the graph
 * @param pathCombinationOperation the operation to combine edge weights
 * @param optimalityCriterion default is min
 *                            This is used in function comparator that
 *                            returns the minimum according to the criterion
 */
class Bellman(
	graph: Graph,
	val pathCombinationOperation: PathCombinationOperation = PathCombinationOperation.Add,
	val optimalityCriterion: OptimalityCriterion = OptimalityCriterion.Min,
) : GraphAlgorithm(graph), OptimalPathAlgorithm {

	/**
	 * Vertices of the graph in topological order.
	 * Like BellmanFord but there is no need to iterate
	 */
	val topologicalOrder: List<String> = topologicalOrder(graph)

	override fun compute(vertex: String, dist: MutableMap<String, Double>, pred: MutableMap<String, String>) {
		run(vertex, dist, pred)
	}

	/**
	 * Computes the shortest distance from (resp. the longest distance to) a starting vertex to all of the
	 * other vertices in the given graph and the predecessor on each path in the store tree.
	 * Modifies the distance and predecessors maps in place.
	 * @param vertex Name of the starting vertex for measuring distance/cost.
	 * @param dist Maps the name of each vertex in the graph to the shortest distance from (resp. the longest distance to)
	 * the starting vertex.
	 * @param pred Maps the name of each vertex to the name of its predecessor on a shortest path.
	 * @param vertexCurrentIteration the variable where the current iterating node is stored. Default is an empty Var<String> object
	 * @throws AlgorithmError When the weights are combined by product and the graph contains negative weights.
	 * */
	fun run(vertex: String,
	        dist: MutableMap<String, Double>,
	        pred: MutableMap<String, String>,
	        vertexCurrentIteration: Var<String> = Var()
	) {
		dist.clear()
		pred.clear()

		//initialise the graph
		val initialDistance = when(optimalityCriterion) {
			OptimalityCriterion.Min -> Double.POSITIVE_INFINITY
			OptimalityCriterion.Max -> Double.NEGATIVE_INFINITY
		}
		val neutralElement = when(pathCombinationOperation) {
			PathCombinationOperation.Add -> 0.0
			PathCombinationOperation.Mult -> 1.0
		}
		// Ranks each incoming edge by the value it would give its target. Max reverses the order,
		// so the minWithOrNull below picks the largest candidate. Every vertex is filled in dist
		// first, so dist[it.src] is never null.
		val optimalityComparator = compareBy<Edge> { pathCombinationOperation.combine(dist[it.src]!!, it.weight) }.let {
			when(optimalityCriterion) {
				OptimalityCriterion.Min -> it
				OptimalityCriterion.Max -> it.reversed()
			}
		}

		dist.putAll(
			graph.vertexSet().associateWith {
				// The start vertex gets the identity of the operation, e.g. 0.0 for Add or 1.0 for
				// Mult, so that combining it with an edge weight gives that weight.
				if(it == vertex) neutralElement
				else initialDistance
			}
		)

		__notify(InitializationCompleteEvent(this))

		//iterate
		val nodesIterator = topologicalOrder.iterator()
		nodesIterator.next()
		// In topological order, every source of an incoming edge has already been settled before
		// n. A vertex with no incoming edges keeps its initial value.
		for(n in topologicalOrder) {
			vertexCurrentIteration.value = n

			val e = graph.incomingEdgesOf(n)

			// Negative factors reverse which product is larger, so picking the best edge at each
			// vertex would no longer give the best path.
			if(pathCombinationOperation == PathCombinationOperation.Mult && e.any { it.weight < 0.0 })
				throw AlgorithmError("Optimization of product is impossible when the graph contains negative weights")

			// Modify path to n if possible
			graph.incomingEdgesOf(n).minWithOrNull(optimalityComparator)?.let {
				// For example, with Mult and Min, dist[src] = 0.5 and a weight of 0.4 give 0.2.
				dist[vertexCurrentIteration.value!!] = pathCombinationOperation.combine(dist[it.src]!!, it.weight)
				pred[vertexCurrentIteration.value!!] = it.src
			}

			__notify(LoopCompleteEvent(this))
		}
	}

	companion object {

		/**
		 * Returns a topological iteration of the nodes in a graph. Note that the order inside
		 * a same step is not determined.
		 */
		fun topologicalOrder(graph: Graph): List<String> {
			val result: MutableList<String> = mutableListOf()
			// Counts the remaining predecessors of each vertex. LinkedHashMap keeps the vertex-set
			// order, so ties go to the earliest vertex.
			val numberPredecessors = LinkedHashMap(graph.vertexSet().associateWith { n -> graph.incomingEdgesOf(n).size })
			try {
				while(numberPredecessors.keys.isNotEmpty()) {
					// When no remaining vertex has zero predecessors, first throws
					// NoSuchElementException, which is reported as a cycle. For example, A->B->C
					// starts with the counts A0 B1 C1, and picking A drops B to 0.
					val n = numberPredecessors.entries.first { (_, nPred) -> nPred == 0 }.key

					for(pSucc in graph.outgoingEdgesOf(n).map { it.tgt })
						numberPredecessors[pSucc] = numberPredecessors[pSucc]!! - 1

					numberPredecessors.remove(n)
					result.add(n)
				}
			} catch(e: NoSuchElementException) {
				throw AlgorithmError("The graph is not acyclic.")
			} catch(e: NullPointerException) {
				throw AlgorithmError("The graph is not acyclic.")
			}
			return result
		}
	}
}
