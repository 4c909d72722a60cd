package fr.zaltevia.grapp.ui

/**
 * Sous-commande CLI `list` permettant de lister la collection de graphes et de résultats déjà générés, de façon mise en forme joliment.
 */
object List : MyCliktCommand(
    "Afficher les graphes chargés et les résultats déjà calculés",
    printHelpOnEmptyArgs = false,
) {
    override fun run() {
        // With nothing loaded, print a hint to use load instead of an empty table.
        if (Grapp.graphsAndResults.isEmpty()) {
            fecho("Aucun graphe chargé. Utilisez load pour charger des graphes")
        } else {
            fecho("Graphes chargés et résultats calculés:")
            fecho(ListCommandOutputFormatting.prettyPrint(Grapp.graphsAndResults.graphsAndTheirResults()))
        }
    }
}
