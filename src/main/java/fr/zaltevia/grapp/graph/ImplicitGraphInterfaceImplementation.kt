package fr.zaltevia.grapp.graph

/**
 * Classe implémentant [ImplicitGraphInterface].
 */
class ImplicitGraphInterfaceImplementation : ImplicitGraphInterface {

    /**
     * Set once exploration completes; later calls return immediately even if vertices were added
     * since.
     */
    private var explored = false
    override fun explore(thisGraph: Graph) {
        if(explored) return
        // Set of all explored vertices
        val exploredVertices = mutableSetOf<String>()
        // Set of unexplored vertices
        val unexploredVertices = thisGraph.vertexSet().toMutableSet()
        // Terminates only if the reachable vertex set is finite; each vertex is expanded once.
        while (unexploredVertices.isNotEmpty()) {
            // First unexplored vertices
            val vertex = unexploredVertices.first()
            // Computation of the out incident edges
            val out: Set<Edge> = thisGraph.outgoingEdgesOf(vertex)

            exploredVertices.add(vertex)
            for (e in out) {
                if (!exploredVertices.contains(e.tgt)) {
                    unexploredVertices.add(e.tgt)
                }
            }
            unexploredVertices.remove(vertex)
        }
        explored = true
    }
}
