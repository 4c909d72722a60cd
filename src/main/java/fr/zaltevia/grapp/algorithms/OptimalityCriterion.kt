package fr.zaltevia.grapp.algorithms

/**
 * Représente le critère d'optimisation d'un algorithme de plus court chemin.
 */
enum class OptimalityCriterion {
    Min,
    Max;

    /**
     * Permet de simplifier l'évaluation d'un sommet par rapport à sa valeur aggrégée provenant d'un de ses prédécesseur
     * hors cycle.
     *
     * @param d1 dist(v)
     * @param d2 dist(pred(v))+w(v, pred(v))
     *
     * @return retourne 1 si l'évaluation local est meilleur que l'évaluation en préférence entre d1 et d2, -1 si c'est
     * l'inverse, et 0 si d1 et d2 sont égaux.
     */
    fun compare(d1: Double, d2: Double): Int = when (this) {
        // A positive result means d1 is better. Example: Min.compare(2.0, 5.0) is 1, while Max
        // gives -1.
        Min -> if (d1 == d2) 0 else if (d1 < d2) 1 else -1
        Max -> if (d1 == d2) 0 else if (d1 > d2) 1 else -1
    }
}
