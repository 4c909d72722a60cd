/*
 * Runs Dijkstra's algorithm from a start vertex while an ExecutionTrace observes it, and returns
 * that trace with the final distance and predecessor maps. Each observable is registered with the
 * trace under a name, columns read it back by that name when a row is recorded, and the algorithm
 * updates the observables during run.
 */
package fr.zaltevia.grapp.algorithms.traces

import fr.zaltevia.grapp.algorithms.Dijkstra
import fr.zaltevia.grapp.algorithms.observation.OMap
import fr.zaltevia.grapp.algorithms.observation.OSet
import fr.zaltevia.grapp.algorithms.observation.OVar
import fr.zaltevia.grapp.algorithms.observation.Var
import fr.zaltevia.grapp.graph.Graph
import fr.zaltevia.grapp.io.Util

object DijkstraTraces {
    /** Exécute l'algorithme de Dijkstra depuis [startNode] et construit sa trace d'exécution
     * avec une colonne Dist/Pred par sommet.
     */
    fun distSlashPredTrace (graph : Graph, startNode: String,
                            includePerm: Boolean = false)
            : Triple<ExecutionTrace, Map<String, Double>, Map<String, String>> {
        val algorithm = Dijkstra(graph)

        // Structure pour affichage
        val et = ExecutionTrace()

        val sommetCourant = OVar<String>()
        val dist = OMap<String, Double>()
        val pred = OMap<String, String>()
        val perm = OSet<String>()

        // Registration must happen before run, because column extractors call getObserved, which
        // throws NoSuchElementException for unknown names; a repeated name is rejected.
        algorithm.initObservation(algorithm, et, "Dijkstra algorithm")
        sommetCourant.initObservation(sommetCourant, et, "s")
        et.addColumn ("s") { obs -> (obs.getObserved("s") as Var<String>).value ?: "" }
        dist.initObservation(dist, et, "Dist")
        pred.initObservation(pred, et, "Pred")
        for (v in graph.vertexSet()) {
            // A vertex whose distance is positive infinity and that has no predecessor shows as
            // inf/-.
            et.addColumn("Dist($v)/Pred($v)") { _ ->
                val d = (et.getObserved("Dist") as Map<String,Double>)[v]
                val p = (et.getObserved("Pred") as Map<String, String>)[v]
                "${if (d == Double.POSITIVE_INFINITY) "inf" else Util.weightToString(d!!)}/${p ?: "-"}"
            }
        }
        // P is registered even when includePerm is false; only its column is optional.
        perm.initObservation(perm, et, "P")
        if (includePerm) et.addColumn("P") { obs -> (obs.getObserved("P") as OSet<String>).joinToString (", ", "{", "}") }
        // The last argument is a fresh Var that is not registered with the trace.
        algorithm.run (startNode, dist, pred, perm, sommetCourant, Var())

        return Triple(et, dist, pred)
    }
}
