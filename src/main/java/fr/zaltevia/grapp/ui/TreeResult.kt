/*
 * Extends Result with a tree graph and a predecessor map, whose map type allows at most one
 * predecessor per key.
 */
package fr.zaltevia.grapp.ui

import fr.zaltevia.grapp.graph.Graph

interface TreeResult : Result {
    val tree: Graph
    val predecessorsMap: Map<String, String>
}
