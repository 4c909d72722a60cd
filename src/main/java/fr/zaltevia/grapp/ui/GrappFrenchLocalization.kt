/*
 * Gives Clikt's help option, usage and command-list headings texts taken from Messages.
 */
package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.output.Localization

/**
 * Every Localization text not overridden here keeps Clikt's default wording.
 */
object GrappFrenchLocalization : Localization {
    override fun helpOptionMessage(): String = Messages.cliktHelpOptionMessage
    override fun usageTitle(): String = Messages.cliktUsageTitle
    override fun commandsTitle(): String = Messages.availableCommands
}
