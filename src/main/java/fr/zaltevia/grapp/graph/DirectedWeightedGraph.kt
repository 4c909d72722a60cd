package fr.zaltevia.grapp.graph

import org.jgrapht.graph.DefaultDirectedWeightedGraph

/**
 * Classe représentant un graphe orienté pondéré.
 */
open class DirectedWeightedGraph : DefaultDirectedWeightedGraph<String, Edge>(Edge::class.java),
    GrappProperties by GrappPropertiesImpl(GrappType.diwgraph), Graph
