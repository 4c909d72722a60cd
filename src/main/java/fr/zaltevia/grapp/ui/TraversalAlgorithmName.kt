/*
 * Traversal algorithms the Traversal command accepts, matched by constant name.
 */
package fr.zaltevia.grapp.ui

enum class TraversalAlgorithmName { BFS, DFS }
