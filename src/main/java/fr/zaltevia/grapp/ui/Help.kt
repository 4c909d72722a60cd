package fr.zaltevia.grapp.ui

object Help : MyCliktCommand(
    Messages.helpHelp,
    printHelpOnEmptyArgs = false,
) {
    // N'affiche que la partie de l'aide listant les commandes disponibles.
    override fun run() {
        val originalHelp = MainCommand.getFormattedHelp()
        // Keeps the help from the "Commandes disponibles:" heading onward; throws if that heading
        // is absent.
        val messageToPrint = originalHelp.subSequence(originalHelp.findAnyOf(listOf(Messages.availableCommands))!!.first..<originalHelp.length)

        fecho(messageToPrint.toString())
    }
}
