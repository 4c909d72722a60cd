package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.core.CliktCommand

object MainCommand : CliktCommand(
        epilog = Messages.helpEpilog,
        name = ""
) {
    override fun run() {
        // MainCommand is just a container, so it does nothing
    }

    fun myEcho(message: String?, err: Boolean = false){
        // A null message prints nothing; otherwise the text is padded with blank lines before
        // formatting.
        message?.let{ super.echo(OutputFormatting.format("\n$it\n"), true, err, currentContext.console.lineSeparator)
        }
    }
}
