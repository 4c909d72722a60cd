/*
 * Runs Dijkstra, Bellman or Bellman-Ford on a graph and returns an ExecutionTrace whose columns
 * show the observed variables of the run. Each entry point checks the column names and creates the
 * algorithm and its observable containers. It then registers the algorithm and the containers with
 * the trace, using initObserver to add the columns, before it calls run, which fills the
 * containers. A distance map becomes one column per vertex. Every other observable becomes a
 * single column that shows its toString text.
 */
package fr.zaltevia.grapp.exercises.exercisesOld.solutions

import fr.zaltevia.grapp.algorithms.Bellman
import fr.zaltevia.grapp.algorithms.BellmanFord
import fr.zaltevia.grapp.algorithms.Dijkstra
import fr.zaltevia.grapp.algorithms.observation.OMap
import fr.zaltevia.grapp.algorithms.observation.OSet
import fr.zaltevia.grapp.algorithms.observation.OVar
import fr.zaltevia.grapp.algorithms.observation.Observable
import fr.zaltevia.grapp.algorithms.observation.Observer
import fr.zaltevia.grapp.algorithms.observation.Var
import fr.zaltevia.grapp.algorithms.traces.ExecutionTrace
import fr.zaltevia.grapp.graph.Graph

object ShortestPathExecutionTraceSolutions {
    fun runDijkstraForExecutionTraceTable(
        graph: Graph,
        startNode: String,
        tempObservedName: String = "Temp",
        distObservedName: String = "dist",
        predObservedName: String = "predecessor",
        currentVertexObservedName: String = "s"
    ): ExecutionTrace {
        // An empty name would give a column with no title, so it is rejected. A name that starts
        // with "_" is still accepted, but initObserver then gives it no column.
        require(
            tempObservedName.isNotEmpty() &&
            distObservedName.isNotEmpty() &&
            predObservedName.isNotEmpty() &&
            currentVertexObservedName.isNotEmpty()
        ) {
            "the observed names cannot be empty"
        }

        val algorithm = Dijkstra(graph)
        val observer = ExecutionTrace()

        val perm = OSet<String>()
        val dist = OMap<String, Double>()
        val pred = OMap<String, String>()
        val s = OVar<String>() // current node
        // d is given to run but not to initObserver, so it is never registered with the trace and
        // gets no column.
        val d = Var<String>() // secondary node
        // The algorithm is registered under this label in the same way that initObserver registers
        // each observable.
        algorithm.initObservation(algorithm, observer, "Dijkstra algorithm")
        // Columns are added in argument order: the current vertex, then one dist column per
        // vertex, then the predecessor map, then the Temp set.
        initObserver(
            observer, graph,
            Triple(ObservableOutputKind.TO_STRING, currentVertexObservedName, s),
            Triple(ObservableOutputKind.NODE_DISTANCE, distObservedName, dist),
            Triple(ObservableOutputKind.TO_STRING, predObservedName, pred),
            Triple(ObservableOutputKind.TO_STRING, tempObservedName, perm),
        )

        // All registration is done before this call, so the observables are already linked to the
        // trace when the algorithm changes them.
        algorithm.run(startNode, dist, pred, perm, s, d)

        return observer
    }

    fun runBellmanForExecutionTraceTable(
        graph: Graph,
        startNode: String,
        distObservedName: String = "dist",
        predObservedName: String = "predecessor",
        currentVertexObservedName: String = "s"
    ): ExecutionTrace {
        require(
            distObservedName.isNotEmpty() &&
            predObservedName.isNotEmpty() &&
            currentVertexObservedName.isNotEmpty()
        ) {
            "the observed names cannot be empty"
        }

        val algorithm = Bellman(graph)
        val observer = ExecutionTrace()

        val dist = OMap<String, Double>()
        val pred = OMap<String, String>()
        val s = OVar<String>() // current node
        algorithm.initObservation(algorithm, observer, "Bellman Algorithm")
        initObserver(
            observer, graph,
            Triple(ObservableOutputKind.TO_STRING, currentVertexObservedName, s),
            Triple(ObservableOutputKind.NODE_DISTANCE, distObservedName, dist),
            Triple(ObservableOutputKind.TO_STRING, predObservedName, pred),
        )

        // Bellman takes no set of settled vertices, so there is no Temp column here.
        algorithm.run(startNode, dist, pred, s)

        return observer
    }

    fun runBellmanFordForExecutionTraceTable(
        graph: Graph,
        startNode: String,
        distObservedName: String = "dist",
        predObservedName: String = "predecessor",
        currentIterationObservedName: String = "iteration"
    ): ExecutionTrace {
        require(
            distObservedName.isNotEmpty() &&
            predObservedName.isNotEmpty() &&
            currentIterationObservedName.isNotEmpty()
        ) {
            "the observed names cannot be empty"
        }

        val algorithm = BellmanFord(graph)
        val observer = ExecutionTrace()

        val dist = OMap<String, Double>()
        val pred = OMap<String, String>()
        // The iteration counter goes through the TO_STRING path and shows as plain digits, or as
        // an empty cell while it is unset.
        val iteration = OVar<Int>() // number of the current iteration
        algorithm.initObservation(algorithm, observer, "Bellman-Ford Algorithm")
        initObserver(
            observer, graph,
            Triple(ObservableOutputKind.TO_STRING, currentIterationObservedName, iteration),
            Triple(ObservableOutputKind.NODE_DISTANCE, distObservedName, dist),
            Triple(ObservableOutputKind.TO_STRING, predObservedName, pred),
        )

        algorithm.run(startNode, dist, pred, iteration)

        return observer
    }


    /**
     * This chooses how initObserver turns one observable into columns.
     */
    private enum class ObservableOutputKind {
        NODE_DISTANCE,
        TO_STRING,
    }

    private fun initObserver(
        observer: ExecutionTrace,
        graph: Graph,
        vararg observablesInfo: Triple<ObservableOutputKind, String, Observable>
    ) {
        // The observable is registered before the "_" check, so an observable with no column is
        // still observed.
        observablesInfo.forEach { (kind, name, observable) ->
            observable.initObservation(observable, observer, name)

            // names starting with "_" are observed but get no column
            if (name.startsWith("_")) {
                return@forEach
            }

            when (kind) {
                ObservableOutputKind.NODE_DISTANCE -> {
                    // Each vertex gets its own column, in the order that vertexSet returns them.
                    // For example, vertices A and B with the name "dist" give the columns dist(A)
                    // and dist(B).
                    for (s in graph.vertexSet()) {
                        // This name shadows the observable's name and holds the per-vertex title.
                        val (name, valueExtractor) = nodeDistanceValueExtractor(name)(s)
                        observer.addColumn(name, valueExtractor)
                    }
                }

                ObservableOutputKind.TO_STRING -> {
                    observer.addColumn(name, toStringValueExtractor(name))
                }
            }
        }
    }

    /**
     * Extracts the (distance) values of the specified node from a map that must
     * be observed and saved with "distanceObservableName".
     *
     * The generated column has a title which looks like
     * "${distanceObservableName}(stringOfSpecifiedNode)"
     */
    private fun nodeDistanceValueExtractor(distanceObservableName: String): (String) -> Pair<String, (o: Observer) -> String> {
        // This returns a factory: given a vertex, it gives a column title paired with a function
        // that reads that vertex's entry from the observed map each time a row is built.
        return { node ->
            "${distanceObservableName}(${node})" to { o ->
                val d = (o.getObserved(distanceObservableName) as Map<String, Double>)[node]
                // Infinity prints as "inf". A finite distance uses Double formatting, so 3.0 shows
                // as "3.0".
                if (d == Double.POSITIVE_INFINITY) "inf" else d.toString()
            }
        }
    }

    /**
     * Returns an extractor that performs a toString() of the observed variable.
     */
    private fun toStringValueExtractor(observedName: String): (o: Observer) -> String {
        return { o ->
            val result = o.getObserved(observedName).toString()
            // An unset variable shows as an empty cell instead of "null". A value whose own text
            // is exactly "null" is also blanked.
            if (result == "null") {
                ""
            } else {
                result
            }
        }
    }
}
