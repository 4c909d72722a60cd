/*
 * Turns answers into Cloze embedded-answer fields and lays them out in a bordered HTML table.
 * clozeQuestionTable writes the header through clozeTableHeader, then one row per map, and turns
 * each cell into a field through clozeQuestion unless its row index or column name is excluded.
 */
package fr.zaltevia.grapp.exercises.formatting

object ClozeFormatter {
    const val clozeTableStyle = "style=\"border-style: solid; border-width: 2px; text-align: center\""
    const val clozeThStyle = "style=\"border-bottom: 2px solid; border-right: 1px solid\""
    const val clozeTdStyle = "style=\"border-style:solid; border-width: 1px\""

    /**
     * An answer that parses as a number gives a NUMERICAL field, e.g. "3.5" with 2 points gives
     * {2:NUMERICAL:=3.5}. An empty answer gives a zero-point short-answer field, and any other
     * text gives a short-answer field.
     */
    fun clozeQuestion(answer: String, nbPoints: Int): String = when {
        answer.toDoubleOrNull() != null -> "{$nbPoints:NUMERICAL:=$answer}"
        answer.isEmpty() -> "{0:SA:=.}"
        else -> "{$nbPoints:SA:=$answer}"
    }

    fun StringBuilder.clozeQuestionTable(columnNames: List<String>, table: List<Map<String, String>>, pointsPerQuestion: Int,
                           indicesOfLinesThatAreNotQuestions: Set<Int> = setOf(),
                           namesOfColumnsThatAreNotQuestions: Set<String> = setOf()) {
        append("<table $clozeTableStyle>\n").run {
            clozeTableHeader(this, columnNames)
            append("<tbody>\n")
            for (i in 0..table.size -1) {
                val line = table[i]
                append("<tr>\n")
                for (colName in columnNames) {
                    // Each row must hold every column name, or the `!!` throws a
                    // NullPointerException.
                    val value = line[colName]!!
                    val valueString = if (i in indicesOfLinesThatAreNotQuestions || colName in namesOfColumnsThatAreNotQuestions) value else clozeQuestion(value, pointsPerQuestion)
                    append("<td $clozeTdStyle>$valueString</td>\n")
                }
                append("</tr>\n");
            }
            append("</tbody>\n");
            append("</table>");
        }
    }

    private fun clozeTableHeader(s: StringBuilder, columnNames: List<String>) {
        s.append("<thead><tr>\n")
        columnNames.forEach { cname -> s.append("<th $clozeThStyle>$cname</th>\n") }
        s.append("</tr></thead>\n")
    }
}
