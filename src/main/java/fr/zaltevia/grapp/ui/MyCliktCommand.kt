package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.core.CliktCommand
import com.github.ajalt.clikt.core.context

/**
 * Superclass of Grapp commands.
 * If a command does not inherit from MyCliktCommand, the help message and usage will be in english.
 */
abstract class MyCliktCommand(
    help: String,
    printHelpOnEmptyArgs: Boolean = true
) : CliktCommand(help = help, printHelpOnEmptyArgs = printHelpOnEmptyArgs)
{
    /**
     * Set in init so every subclass command parses and reports help and errors with
     * GrappFrenchLocalization, not Clikt's English default.
     */
    init {
        context {
            localization = GrappFrenchLocalization
        }
    }

    /**
     * Surrounds the message with blank lines, and echo adds one more newline. With the default
     * empty message this still prints blank lines. The console's line separator is used instead of
     * a fixed "\n".
     */
    fun fecho(message: String = "", err: Boolean = false) {
        super.echo(
            OutputFormatting.format("\n" + message + "\n"),
            trailingNewline = true,
            err = err,
            lineSeparator = currentContext.console.lineSeparator
        )
    }
}
