/*
 * Runs the exercise named by the first command-line argument. The four fixed names call
 * MainEvaluation2020 on fixed input files, and "dijkstra-aleatoire" builds a DijkstraExercise from
 * the next arguments. latexPrefix holds a LaTeX fragment that starts a new page in large type with
 * no indent.
 */
package fr.zaltevia.dutinfo.graphes.exercises

import fr.zaltevia.dutinfo.graphes.exercises.generation.MainEvaluation2020
import fr.zaltevia.grapp.exercises.DijkstraExercise

val latexPrefix = """

\newpage
\large
\noindent
\hspace{-0.3cm}
"""

/**
 * Lance l'exercice nommé par le premier argument, sur ses fichiers du répertoire courant.
 */
fun main(vararg args: String) {
    // With no argument, firstOrNull gives null and the usage text is printed. "dijkstra-aleatoire"
    // reads args[1] to args[3] directly, so it needs at least three more arguments. It passes true
    // to generate only when a fifth argument is exactly "png".
    when (args.firstOrNull()) {
        "dijkstra" -> MainEvaluation2020.exerciceDijkstra()
        "bellman" -> MainEvaluation2020.exerciceBellman()
        "potentiel-taches" -> MainEvaluation2020.exerciceCalculPotentielTaches()
        "simplifier-potentiel-taches" -> MainEvaluation2020.exerciceSimplifierPotentielTaches()
        "dijkstra-aleatoire" -> DijkstraExercise(args[1], args[2], args[3] == "oriente").generate(args.getOrNull(4) == "png")
        else -> println("Exercices : dijkstra, bellman, potentiel-taches, simplifier-potentiel-taches, " +
                "dijkstra-aleatoire DOSSIER NOM oriente|non-oriente [png]")
    }
}
