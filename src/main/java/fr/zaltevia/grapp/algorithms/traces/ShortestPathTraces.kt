/*
 * Builds an ExecutionTrace table of a Dijkstra run on a graph. Observable containers for the
 * permanent set, distances, predecessors and current vertex are registered with the trace under
 * display names, and each gets table columns. The algorithm then runs on those same containers.
 * Each column's extractor reads its value back from the observer by name.
 */
package fr.zaltevia.grapp.algorithms.traces

import fr.zaltevia.grapp.algorithms.Dijkstra
import fr.zaltevia.grapp.algorithms.observation.OMap
import fr.zaltevia.grapp.algorithms.observation.OSet
import fr.zaltevia.grapp.algorithms.observation.OVar
import fr.zaltevia.grapp.algorithms.observation.Observable
import fr.zaltevia.grapp.algorithms.observation.Observer
import fr.zaltevia.grapp.algorithms.observation.Var
import fr.zaltevia.grapp.graph.Graph

object ShortestPathTraces {
    fun dijkstraExecutionTrace(
        graph: Graph,
        startNode: String,
        permObservedName: String = "P",
        distObservedName: String = "Dist",
        predObservedName: String = "Pred",
        currentVertexObservedName: String = "s"
    ):  ExecutionTrace {
        // Checking the names
        require (permObservedName.isNotEmpty() && distObservedName.isNotEmpty() && predObservedName.isNotEmpty() && currentVertexObservedName .isNotEmpty()) { "the observed names cannot be empty" }

        // Set up the graph and output
        val algorithm = Dijkstra(graph)
        // The trace returned to the caller; the algorithm and each observable are registered with
        // it before run.
        val observer = ExecutionTrace()
        val perm = OSet<String>()
        val dist = OMap<String, Double>() // name of the node : distance with the origin
        val pred = OMap<String, String>()
        val sommetCourant = OVar<String>() // the node we are currently processing
        // A plain Var that is never passed to initObserver, so it gets no column.
        val sommetSecondaire = Var<String>() // an internal variable that we don't care about

        algorithm.initObservation(algorithm, observer, "Dijkstra algorithm")
        initObserver(
            observer,
            graph,
            Triple(ObservableOutputKind.TO_STRING, currentVertexObservedName, sommetCourant),
            Triple(ObservableOutputKind.NODE_DISTANCE, distObservedName, dist), // header will be Dist(A), Dist(B), ...
            Triple(ObservableOutputKind.TO_STRING, predObservedName, pred),
            Triple(ObservableOutputKind.TO_STRING, permObservedName, perm)
        )
        // Receives the same instances registered above, so the column extractors read what run
        // writes into them.
        algorithm.run(startNode, dist, pred, perm, sommetCourant, sommetSecondaire)

        return observer
    }

    @Suppress("UnusedParameter")
    fun runBellmanForExecutionTraceTable(
        graph: Graph,
        startNode: String,
        distObservedName: String = "dist",
        predObservedName: String = "predecessor",
        currentVertexObservedName: String = "s"
    ): ExecutionTrace {
        TODO("The current implementation of Bellman does not correspond to the algorithm we teach.")
    }

    @Suppress("UnusedParameter")
    fun runBellmanFordForExecutionTraceTable(
        graph: Graph,
        startNode: String,
        distObservedName: String = "dist",
        predObservedName: String = "predecessor",
        currentIterationObservedName: String = "iteration"
    ): ExecutionTrace {
        TODO("Not tested")
    }


    /**
     * Selects how an observable becomes columns: one per vertex, or a single column holding its
     * string form.
     */
    private enum class ObservableOutputKind {
        NODE_DISTANCE, TO_STRING
    }


    /**
     * Every observable is registered under its name, but a name starting with "_" gets no column.
     * Columns are added in argument order, which fixes the table's column order.
     */
    private fun initObserver(
        observer: ExecutionTrace,
        graph: Graph,
        vararg observablesInfo: Triple<ObservableOutputKind, String, Observable>
    ) = observablesInfo.forEach { (kind, name, observable) ->
        observable.initObservation(observable, observer, name)
        // Except if it starts with an underscore
        if (!name.startsWith("_")) {
            when (kind) {
                // With name "Dist" and vertices A and B, this adds headers "Dist(A)" and
                // "Dist(B)", in vertexSet order.
                ObservableOutputKind.NODE_DISTANCE -> graph.vertexSet().forEach { s ->
                    val (columnHeader, valueExtractor) = nodeDistanceValueExtractor(name)(s)
                    observer.addColumn(columnHeader, valueExtractor)
                }
                ObservableOutputKind.TO_STRING -> observer.addColumn(name, toStringValueExtractor(name))
            }
        }
    }


    /**
     * Curried so that each vertex gets its own header and extractor. The extractor casts the
     * observed value to a map and looks up the node. A missing key gives null, which prints as
     * "null".
     */
    private fun nodeDistanceValueExtractor(
        distanceObservableName: String
    ): (String) -> Pair<String, (Observer) -> String> = { node ->
        "$distanceObservableName($node)" to { o ->
            (o.getObserved(distanceObservableName) as Map<String, Double>)[node].let {
                if (it == Double.POSITIVE_INFINITY)   "inf"   // infinity is shown as "inf"
                else   it.toString()
            }
        }
    }

    private fun toStringValueExtractor(observedName: String): (Observer) -> String =
        { o -> o.getObserved(observedName).toString().let {
            // Any value whose string form is "null" shows as an empty cell.
            if (it == "null") "" else it // null -> ''
        } }
}
