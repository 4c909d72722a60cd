package fr.zaltevia.grapp.ui

/**
 * Sous-commande CLI `list` permettant de lister la collection de graphes et de résultats déjà générés, de façon mise en forme joliment.
 */
object List : MyCliktCommand(
    Messages.listHelp,
    printHelpOnEmptyArgs = false,
) {
    override fun run() {
        // With nothing loaded, print a hint to use load instead of an empty table.
        if (Grapp.graphsAndResults.isEmpty()) {
            fecho(Messages.noLoadedGraphs)
        } else {
            fecho(Messages.listKnownGraphsWithResults)
            fecho(ListCommandOutputFormatting.prettyPrint(Grapp.graphsAndResults.graphsAndTheirResults()))
        }
    }
}
