package fr.zaltevia.grapp.algorithms

/**
 * Interface représentant une classe d'algorithmes de calculs de chemins optimaux d'un graphe.
 */
interface OptimalPathAlgorithm {
    /**
     * Calcule, depuis le sommet [vertex], la distance de chaque sommet du graphe et son prédécesseur
     * sur le chemin optimal.
     *
     * @param dist Map reliant les sommets du graphe à leur distance calculée par l'algorithme.
     * @param pred Map reliant les sommets du graphe à leur prédecesseur.
     * @param vertex nom du sommet duquel l'on veut calculer les plus court chemins.
     */
    fun compute(vertex: String, dist: MutableMap<String, Double>, pred: MutableMap<String, String>)
}
