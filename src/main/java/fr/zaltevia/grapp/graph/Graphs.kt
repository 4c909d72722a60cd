package fr.zaltevia.grapp.graph

/**
 * Objet recensant différentes fonctions utiles pour la gestion des graphes Grapp.
 */
object Graphs {
    /**
     * Construit un grapp vide à partir d'un [GrappType] donné.
     */
    fun emptyGraphFromGrappType(grappType: GrappType): Graph = when (grappType) {
        GrappType.ugraph -> UndirectedGraph()
        GrappType.digraph -> DirectedGraph()
        GrappType.uwgraph -> UndirectedWeightedGraph()
        GrappType.diwgraph -> DirectedWeightedGraph()
    }

    /**
     * Construit un graphe à partir d'une liste de noeud donnée.
     */
    fun graphFromNodeSet(grappType: GrappType, nodes: Collection<String>): Graph =
        emptyGraphFromGrappType(grappType)
            .apply { nodes.forEach { addVertex(it) } }

    /**
     * Ajoute l'arc (ou l'arête) `(src, tgt)`, en prenant éventuellement en compte le poids de l'arc
     * `weight = w(src, tgt)`.
     */
    fun addEdge(graph: Graph, src: String, tgt: String, weight: Double = Double.NaN) {
        // Both endpoints must already be vertices, otherwise JGraphT throws; a duplicate pair is
        // not added.
        graph.addEdge(src, tgt, Edge(src, tgt, weight))
        // setEdgeWeight is only supported on weighted graphs; on a duplicate it overwrites the
        // existing edge's weight.
        if (graph.isWeighted)
            graph.setEdgeWeight(src, tgt, weight)
    }
}
