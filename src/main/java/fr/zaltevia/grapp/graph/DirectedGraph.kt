package fr.zaltevia.grapp.graph

import org.jgrapht.graph.DefaultDirectedGraph

/**
 * Classe représentant un graphe orienté.
 */
open class DirectedGraph : DefaultDirectedGraph<String, Edge>(Edge::class.java),
    GrappProperties by GrappPropertiesImpl(GrappType.digraph), Graph
