package fr.zaltevia.grapp.ui

/**
 * An enum can implement this with no extra code, because its built-in name property satisfies
 * name.
 */
interface OptimalPathAlgorithmName {
    val name: String
}
