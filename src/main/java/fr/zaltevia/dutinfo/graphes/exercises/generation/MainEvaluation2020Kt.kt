/*
 * Standalone entry point that simplifies dependencies of the pot-taches-3 exercise files.
 */
@file:JvmName("MainEvaluation2020Kt")

package fr.zaltevia.dutinfo.graphes.exercises.generation

fun main() {
    GenerateurExerciceClozePotentielTaches.fabriquerExerciceSimplifierDependences(
        "pot-taches-3-complex-deps",
        "pot-taches-3"
    )
}
