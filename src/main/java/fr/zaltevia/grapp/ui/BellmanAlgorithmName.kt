/*
 * Enum with the single Bellman choice, named by its constant name.
 */
package fr.zaltevia.grapp.ui

enum class BellmanAlgorithmName : OptimalPathAlgorithmName {
    Bellman;
    override fun getName(): String {
        return name
    }
}
