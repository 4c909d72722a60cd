package fr.zaltevia.grapp.algorithms

import fr.zaltevia.grapp.algorithms.observation.InitializationCompleteEvent
import fr.zaltevia.grapp.algorithms.observation.LoopCompleteEvent
import fr.zaltevia.grapp.algorithms.observation.Var
import fr.zaltevia.grapp.graph.Edge
import fr.zaltevia.grapp.graph.Graph

/**
 *  A shortest path algorithm that can handle negative weights and
 *  detects negative-weight cycles.
 *
 */
class BellmanFord(graph: Graph): GraphAlgorithm(graph), OptimalPathAlgorithm {

    override fun compute(vertex: String, dist: MutableMap<String, Double>, pred: MutableMap<String, String>) {
        run(vertex, dist, pred)
    }

    /**
     * Compute the shortest path in the given graph between the source and all the other vertices.
     * It updates the maps "dist", which will, at the end of execution, have a vertex as key and as
     * value the length of the shortest path from the source to the key, and "pred", which will have as key
     * a vertex and as associated value its predecessor in the shortest path from the source to the key.
     * @param vertex Name of the starting vertex for measuring distance/cost.
     * @param dist Maps the name of each vertex in the graph to the shortest distance from the starting vertex.
     * @param pred Maps the name of each vertex to the name of its predecessor on a shortest path.
     * @param iteration the variable where the current iteration number is stored.
     * @throws AlgorithmError When given a graph that contains a negative-weight cycle.
     **/
    fun run(vertex: String, dist: MutableMap<String, Double>, pred: MutableMap<String, String>, iteration : Var<Int> = Var()) {
        dist.clear()
        pred.clear()

        // The start vertex is at distance 0.0 and every other vertex at infinity. Infinity plus
        // any finite weight stays infinity, so edges from vertices not yet reached never relax.
        dist.putAll(graph.vertexSet().associateWith { if (it == vertex) 0.0 else Double.POSITIVE_INFINITY })

        __notify(InitializationCompleteEvent(this))

        //create a set with all the edges
        val edgesSet = mutableListOf<Edge>()
        edgesSet.addAll(graph.edgeSet())

        // Each undirected edge is relaxed in both directions.
        if(!graph.isDirected) {
            for(e in graph.edgeSet()) {
                //if graph is not directed add the edges in the other direction
                edgesSet.add(Edge(e.tgt, e.src, e.weight))
            }
        }

        //main loop
        val oldDist = mutableMapOf<String, Double>()
        // This runs |V| rounds, one more than the |V|-1 needed for the longest simple path.
        for(i in 1..graph.vertexSet().size) {

            iteration.value = i
            oldDist.clear()
            // Relaxation reads only the snapshot from the previous round, so after round i each
            // distance is the best over paths of at most i edges. For example, on A->B->C, C is
            // only reached in round 2.
            oldDist.putAll(dist)

            for(a in edgesSet) {

                val o = a.src
                val b = a.tgt
                val altDist = oldDist[o]!! + a.weight

                if(oldDist[b]!! > altDist) {
                    dist[b] = altDist
                    pred[b] = o
                }
            }

            __notify(LoopCompleteEvent(this))
        }

        //check if shortest path is defined
        for(a in graph.edgeSet()) {
            val o = a.src
            val b = a.tgt
            val altDist = dist[o]!! + a.weight

            if(dist[b]!! > altDist) {
                throw AlgorithmError("Shortest path is not defined " +
                        "in a graph with a negative-weight cycle")
            }
        }

    }
}
