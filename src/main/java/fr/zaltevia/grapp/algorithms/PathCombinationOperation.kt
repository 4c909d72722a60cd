package fr.zaltevia.grapp.algorithms

/**
 * Operation that must be applied to combine weight of an edge with path length.
 */
enum class PathCombinationOperation {
    Add, Mult;

    /**
     * Returns result of combining [x] with [y] using [this].
     */
    fun combine(x: Double, y: Double): Double {
        // Add sums lengths (2 + 3 = 5); Mult multiplies them (0.5 * 0.4 = 0.2).
        return when(this) {
            Add -> x + y
            Mult -> x * y
        }
    }
}
