/*
 * Shortest-path algorithms offered to the user, named by their constant names.
 */
package fr.zaltevia.grapp.ui

enum class ShortestPathAlgorithmName : OptimalPathAlgorithmName {
    Dijkstra, BellmanFord;

    override fun getName() = name
}
