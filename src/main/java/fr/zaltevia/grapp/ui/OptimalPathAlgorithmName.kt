package fr.zaltevia.grapp.ui

/**
 * Each enum gives its display name through getName.
 */
interface OptimalPathAlgorithmName {
    fun getName(): String
}
