/*
 * Names the four kinds of optimal path by pairing a combination operation with an optimality
 * criterion, each kind carrying a readable label in descr.
 */
package fr.zaltevia.grapp.ui

import fr.zaltevia.grapp.algorithms.OptimalityCriterion
import fr.zaltevia.grapp.algorithms.PathCombinationOperation

enum class OptimalPathKind(val descr: String) {

    SHORTEST_PATH("Shortest path"),
    LONGEST_PATH("Longest path"),
    SHORTEST_MULT_PATH("Least product path"),
    LONGEST_MULT_PATH("Greatest product path");

    companion object {
        /**
         * Picks the kind from both arguments together: for example, Add with Min gives
         * SHORTEST_PATH and Mult with Max gives LONGEST_MULT_PATH; any pair not listed throws
         * IllegalStateException.
         */
        fun from(combinationOperator: PathCombinationOperation, optimalityCriterion: OptimalityCriterion):
                OptimalPathKind {
            return when {
                combinationOperator == PathCombinationOperation.Add && optimalityCriterion == OptimalityCriterion.Min -> SHORTEST_PATH
                combinationOperator == PathCombinationOperation.Add && optimalityCriterion == OptimalityCriterion.Max -> LONGEST_PATH
                combinationOperator == PathCombinationOperation.Mult && optimalityCriterion == OptimalityCriterion.Min -> SHORTEST_MULT_PATH
                combinationOperator == PathCombinationOperation.Mult && optimalityCriterion == OptimalityCriterion.Max -> LONGEST_MULT_PATH
                else -> throw IllegalStateException("Not implemented")
            }
        }
    }
}
