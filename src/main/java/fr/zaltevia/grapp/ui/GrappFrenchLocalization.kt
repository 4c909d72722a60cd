package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.output.Localization

/**
 * Only these three texts change; every other text keeps Clikt's default.
 */
object GrappFrenchLocalization : Localization {
    override fun helpOptionMessage(): String = "Afficher ce message d'aide"
    override fun usageTitle(): String = "Utilisation:"
    override fun commandsTitle(): String = "Commandes disponibles:\n"
}
