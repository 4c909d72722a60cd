package fr.zaltevia.grapp.graph

import java.util.Locale

/**
 * Enum représentant les différents type de graphes pris en compte par Grapp.
 */
enum class GrappType {
    /**
     * Constant names match the lowercase spellings accepted by fromString.
     */
    ugraph, digraph, uwgraph, diwgraph;

    /**
     * Si le graphe est orienté.
     */
    val isDirected: Boolean
        get() {
            return this == digraph || this == diwgraph
        }

    /**
     * Si le graphe est pondéré.
     */
    val isWeighted: Boolean
        get() {
            return this == uwgraph || this == diwgraph
        }

    companion object {
        /**
         * Includes the alternate spellings wugraph and wdigraph accepted by fromString.
         */
        val allowedStrings = arrayOf(
            "ugraph", "digraph", "uwgraph", "wugraph", "diwgraph", "wdigraph"
        )

        /**
         * Case-insensitive; unknown strings throw IllegalArgumentException, e.g. "WDiGraph" gives
         * diwgraph.
         */
        fun fromString(s: String): GrappType {
            return when (s.lowercase(Locale.getDefault())) {
                "ugraph" -> ugraph
                "digraph" -> digraph
                "uwgraph", "wugraph" -> uwgraph
                "diwgraph", "wdigraph" -> diwgraph
                else -> throw IllegalArgumentException("Unknown value for GrappType : $s")
            }
        }
    }
}
