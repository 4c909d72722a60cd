/*
 * Carries an optimal-path run's tree result, with a distance per key and the kind of path that was
 * optimised.
 */
package fr.zaltevia.grapp.ui

import fr.zaltevia.grapp.graph.Graph

data class OptimalPathResult(
    override val graph: Graph,
    override val descr: String,
    override val predecessorsMap: Map<String, String>,
    val distancesMap: Map<String, Double>,
    override val tree: Graph,
    val optimalPathKind: OptimalPathKind
) : TreeResult
