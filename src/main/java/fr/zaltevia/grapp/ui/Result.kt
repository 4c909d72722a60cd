/*
 * Common shape of results: the graph used and a description.
 */
package fr.zaltevia.grapp.ui

import fr.zaltevia.grapp.graph.Graph

interface Result {
    val graph : Graph
    val descr : String
}
