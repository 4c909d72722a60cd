/*
 * Undirected graph of String vertices whose Grapp properties fix the type ugraph.
 */
package fr.zaltevia.grapp.graph

import org.jgrapht.graph.DefaultUndirectedGraph

class UndirectedGraph : DefaultUndirectedGraph<String, Edge>(Edge::class.java), GrappProperties by GrappPropertiesImpl(
    GrappType.ugraph
), Graph
