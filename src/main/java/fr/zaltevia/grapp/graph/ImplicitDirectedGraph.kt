package fr.zaltevia.grapp.graph

import fr.zaltevia.grapp.io.ImplicitGraphFormatError

/**
 * Classe représentant un graphe orienté implicit. Son exploration se font selon une fonction de
 * transition.
 */
class ImplicitDirectedGraph(private val ig: ImplicitGraph) :
    DirectedGraph(), ImplicitGraphInterface by ImplicitGraphInterfaceImplementation() {

    /**
     * Sommets déjà explorés, ce qui signifit que leur successeurs ont déjà été calculés.
     */
    private val completeVertices = mutableSetOf<String>()

    init {
        // Null vertices surface as NullPointerException and are rethrown as a format error.
        try {
            ImplicitGraphsUtil.addInitialVertices(this, ig)
        } catch (e: NullPointerException) {
            throw ImplicitGraphFormatError(ImplicitGraphsUtil.vertexShouldNotBeNull)
        }
    }

    override fun outgoingEdgesOf(vertex: String): MutableSet<Edge> {
        // Successors are filled in before reading, so the inherited edge set includes them.
        ImplicitGraphsUtil.computeCompletion(vertex, this, ig, completeVertices)
        return super.outgoingEdgesOf(vertex)
    }
}
