@file:JvmName("GrappKt")

package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.output.defaultCliktConsole

/**
 * Contient la méthode principale appelée au lancement du programme.
 */

fun main() {
    println(Messages.grappIntro)

    // Returns on exit or at end of input, which ends the program.
    Grapp.run(defaultCliktConsole())
}
