/*
 * Appends a result's text rows to a file as semicolon-joined lines, so repeated calls accumulate
 * rows.
 */
package fr.zaltevia.grapp.ui

import java.io.File

object CsvIo {
    private const val CSVSEP = ";"

    fun csvPrint(r: Result, fileName: String) {
        val s = StringBuilder()
        for (row in r.textArray()) {
            s.append(row.joinToString(CSVSEP))
            s.append('\n')
        }
        File(fileName).appendText(s.toString())
    }
}
