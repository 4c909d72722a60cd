/*
 * Plain data class that fulfils TreeResult; each property simply returns the constructor value
 * passed in.
 */
package fr.zaltevia.grapp.ui

import fr.zaltevia.grapp.graph.Graph

data class TraversalResult(
    override val graph: Graph,
    override val descr: String,
    override val predecessorsMap: Map<String, String>,
    override val tree: Graph
) : TreeResult
