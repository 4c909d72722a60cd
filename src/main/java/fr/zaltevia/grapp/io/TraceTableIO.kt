/*
 * Renders an ExecutionTrace as a single-line-bordered text table. The header comes from its column
 * names, and each row is one cleaned table line with all cells left-aligned.
 */
package fr.zaltevia.grapp.io

import de.m3y.kformat.Table
import de.m3y.kformat.table

import fr.zaltevia.grapp.algorithms.traces.ExecutionTrace

object TraceTableIO {

    fun toTableString(et: ExecutionTrace): String {
        val s = StringBuilder()
        val lines = ExecutionTrace.cleanLines(et.tableLines)
        table {

            // Header
            header(*et.columnNames.toTypedArray())

            // Rows
            for (line in lines) {
                // Cells are looked up by column name, so each row's cell order matches the header.
                row(*et.columnNames.map { line[it].toString() }.toTypedArray())
            }

            // Hints bloc
            hints {
                borderStyle = Table.BorderStyle.SINGLE_LINE  // Personnalisation du style de bordure
                for (i in 0 until et.columnNames.size) {
                    alignment(i, Table.Hints.Alignment.LEFT)  // Alignement de toutes les colonnes
                }
            }

        }.render(s)

        return s.toString()
    }

}
