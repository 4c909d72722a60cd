/*
 * Adds a required -from start node, shared by the shortest-path and traversal commands, which
 * resolve it in the chosen graph.
 */
package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.parameters.options.option
import com.github.ajalt.clikt.parameters.options.required

open class ShortestPathAndTraversalAlgorithmOptions(vararg allowedAlgorithms: String) : CommonAlgorithmOptions(*allowedAlgorithms) {
    val from: String by option("-from", metavar = Messages.nodeMeta, help = Messages.shortestPathOrTraversalStartNodeHelp).required()
}
