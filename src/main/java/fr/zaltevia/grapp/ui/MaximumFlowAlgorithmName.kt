/*
 * Names of the maximum-flow algorithms the user can select.
 */
package fr.zaltevia.grapp.ui

enum class MaximumFlowAlgorithmName {
    FordFulkerson
}
