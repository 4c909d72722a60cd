/*
 * Turns algorithm results into console text: format indents messages behind a gutter, resultTable
 * lays out a bordered table, and each prettyPrint overload reads a result's textArray and picks
 * which rows to emit.
 */
package fr.zaltevia.grapp.ui

import de.m3y.kformat.Table
import de.m3y.kformat.table

object OutputFormatting {

    /**
     * Prefixes every line, the first included, so "a\nb" becomes "  |  a\n  |  b".
     */
    fun format(message: String): String =
        "  |  " + message.replace("\n", "\n  |  ")

    /**
     * Row 0 becomes the header and later rows become data rows, so the array needs at least one
     * row.
     */
    fun resultTable(textArray: Array<Array<String>>): Table = table {
        header(*textArray[0])
        for (i in 1 until textArray.size) {
            row(*textArray[i])
        }
        hints {
            borderStyle = Table.BorderStyle.SINGLE_LINE
        }
    }

    fun prettyPrint(r: TreeResult): String {
        val s = StringBuilder()
        resultTable(r.textArray()).render(s)
        return s.toString()
    }

    /**
     * Emits the first cell of row 0 and adds row 1's first cell only when pathNodes is set and
     * silent is false.
     */
    fun prettyPrint(r: PathResult, silent: Boolean): String {
        val s = StringBuilder()
        val a = r.textArray()
        s.append(a[0][0]).append('\n')
        if (r.pathNodes != null && ! silent)
            s.append(r.textArray()[1][0]).append('\n')
        return s.toString()
    }

    /**
     * Rows 0 to 2 are single-cell lines; when not silent, rows 3 to 5 are rendered as a table, so
     * at least six rows are needed.
     */
    fun prettyPrint(r: MaximumFlowResult, silent: Boolean): String {
        val s = StringBuilder()
        val a = r.textArray()
        s.append(a[0][0]).append('\n')
        s.append(a[1][0]).append('\n')
        if (!silent) {
            s.append(a[2][0]).append('\n')
            resultTable(a.sliceArray(3..5)).render(s)
        }
        return s.toString()
    }

}
