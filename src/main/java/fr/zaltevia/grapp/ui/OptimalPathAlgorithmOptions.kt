/*
 * Declares the command-line options for optimal-path algorithms, adding to the shortest-path and
 * traversal options a choice of optimality criterion and of path combination operation, both given
 * by enum constant name and returned as strings.
 */
package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.parameters.options.default
import com.github.ajalt.clikt.parameters.options.option
import com.github.ajalt.clikt.parameters.options.required
import com.github.ajalt.clikt.parameters.types.choice
import fr.zaltevia.grapp.algorithms.OptimalityCriterion
import fr.zaltevia.grapp.algorithms.PathCombinationOperation

class OptimalPathAlgorithmOptions(vararg allowedAlgorithms: String) :
    ShortestPathAndTraversalAlgorithmOptions(*allowedAlgorithms) {

    /**
     * Required, so parsing fails when it is missing; only names of OptimalityCriterion constants
     * are accepted.
     */
    val optimize by option(
        "-optimize",
        help = Messages.optimalPathCriterionHelp
    ).choice(
        *OptimalityCriterion.values().map { it.name }.toTypedArray()
    ).required()

    /**
     * Accepts PathCombinationOperation names and falls back to the Add constant when omitted;
     * callers get a string, not the enum.
     */
    val operator by option(
        "-operation",
        help = Messages.optimalPathOperatorHelp
    ).choice(
        *PathCombinationOperation.values().map { it.name }.toTypedArray()
    ).default(PathCombinationOperation.Add.toString())

}
