package fr.zaltevia.grapp.graph

import fr.zaltevia.grapp.io.ImplicitGraphFormatError

/**
 * Classe représentant un graphe orienté pondéré implicit. Son exploration se font selon une fonction
 * de transition.
 */
class ImplicitDirectedWeightedGraph(private val ig: ImplicitGraph) :
    DirectedWeightedGraph(), ImplicitGraphInterface by ImplicitGraphInterfaceImplementation() {

    /**
     * Sommets déjà explorés, ce qui signifit que leur successeurs ont déjà été calculés.
     */
    private val completeVertices = mutableSetOf<String>()

    init {
        // A null initial vertex surfaces as NullPointerException and is rethrown as a format
        // error.
        try {
            ImplicitGraphsUtil.addInitialVertices(this, ig)
        } catch (e: NullPointerException) {
            throw ImplicitGraphFormatError(ImplicitGraphsUtil.vertexShouldNotBeNull)
        }
    }

    override fun outgoingEdgesOf(vertex: String): MutableSet<Edge> {
        // Uses the weighted completion, filling in successors before the inherited edge set is
        // read.
        ImplicitGraphsUtil.computeCompletionWeighted(vertex, this, ig, completeVertices)
        return super.outgoingEdgesOf(vertex)
    }
}
