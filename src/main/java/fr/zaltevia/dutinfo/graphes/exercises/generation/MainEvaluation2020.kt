/*
 * Binds each exercise to fixed file names in the working directory and forwards to the generators.
 * For shortest paths, true selects Dijkstra and false selects Bellman.
 */
package fr.zaltevia.dutinfo.graphes.exercises.generation

object MainEvaluation2020 {

    fun exerciceCalculArbreCouvrantMinimal() {
    }

    fun exerciceCalculPotentielTaches() {
        GenerateurExerciceClozePotentielTaches.fabriquerExercice("pot-taches-3")
    }

    fun exerciceSimplifierPotentielTaches() {
        GenerateurExerciceClozePotentielTaches.fabriquerExerciceSimplifierDependences(
            "pot-taches-1-complex-deps",
            "pot-taches-1"
        )
    }

    fun exerciceDijkstra() {
        GenerateurExerciceClozePlusCourtChemin.fabriquerExercice("dijkstra-1", true)
    }

    fun exerciceBellman() {
        GenerateurExerciceClozePlusCourtChemin.fabriquerExercice("bellman-1", false)
    }
}
