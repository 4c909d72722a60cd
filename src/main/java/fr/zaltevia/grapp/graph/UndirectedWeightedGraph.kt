/*
 * Undirected weighted graph of String vertices whose Grapp properties are delegated with type
 * uwgraph.
 */
package fr.zaltevia.grapp.graph

import org.jgrapht.graph.DefaultUndirectedWeightedGraph

class UndirectedWeightedGraph :
    DefaultUndirectedWeightedGraph<String, Edge>(Edge::class.java),
    GrappProperties by GrappPropertiesImpl(GrappType.uwgraph),
    Graph
