package fr.zaltevia.grapp.graph

/**
 * Interface marquant la capacité d'un graphe à gérer des graphes implicites.
 */
interface ImplicitGraphInterface {

    /**
     * Expected to expand every vertex reachable from thisGraph's current vertices.
     */
    fun explore(thisGraph: Graph)
}
