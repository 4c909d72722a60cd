/*
 * Builds the text of the list command as a single-line-bordered table with three left-aligned
 * columns. Each graph gets a row with its id, name and description, then one row per attached
 * result, then a separator line. The table is rendered into a StringBuilder whose content is
 * returned.
 */
package fr.zaltevia.grapp.ui

import de.m3y.kformat.Table
import de.m3y.kformat.table
import fr.zaltevia.grapp.graph.Graph

object ListCommandOutputFormatting {
    /**
     * Affichage *"à la prettytable"* de la collection de graphes et de résultats.
     */
    fun prettyPrint(
        map: Map<String, Pair<Graph, Map<String, Result>>>,
    ): String {
        val s = StringBuilder()

        table {
            header(Messages.listHeaderId, Messages.listHeaderName, Messages.listHeaderDescription)
            for ((id, graphWithAssociatedResults) in map) {
                row(id, graphWithAssociatedResults.first.name, graphWithAssociatedResults.first.descr)
                for ((resultId, result) in graphWithAssociatedResults.second) {
                    // The name column is left blank so that result rows read as children of the
                    // graph row above.
                    row(resultId, "", result.descr)
                }
                line()
            }

            hints {
                alignment(Messages.listHeaderId, Table.Hints.Alignment.LEFT)
                alignment(Messages.listHeaderName, Table.Hints.Alignment.LEFT)
                alignment(Messages.listHeaderDescription, Table.Hints.Alignment.LEFT)
                borderStyle = Table.BorderStyle.SINGLE_LINE
            }
        }.render(s)

        return s.toString()
    }
}
