package fr.zaltevia.grapp.graph

/**
 * Classe représentant une arête de graphe.
 */
data class Edge(val src: String, val tgt: String, val weight: Double = Double.NaN) {
    /**
     * A NaN weight marks an unweighted edge and is omitted, e.g. (a, b).
     */
    override fun toString(): String {
        return "($src, ${if (weight.isNaN()) "" else "$weight, "}$tgt)"
    }
}
