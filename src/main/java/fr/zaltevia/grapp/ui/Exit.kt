/*
 * A command named "exit" whose run does nothing.
 */
package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.core.CliktCommand

object Exit: CliktCommand(name = "exit", help = Messages.exitHelp) {
    override fun run() {}
}
