package fr.zaltevia.grapp.exercises.exercisesOld.io

import fr.zaltevia.grapp.exercises.formatting.ClozeFormatter

/**
 * Écrit une table (une map nom de colonne -> valeur par ligne) en question Moodle cloze ou en tableau LaTeX.
 */
object TableSerializer {

    /**
     * Table HTML de questions cloze, un point par case. Les colonnes dont l'indice est dans
     * [uncompletedColIndices] sont écrites telles quelles, sans être demandées.
     */
    fun clozeQuestionTable(
        headers: List<String>,
        table: List<Map<String, String>>,
        uncompletedColIndices: Set<Int> = setOf()
    ): String {
        val s = StringBuilder()
        with(ClozeFormatter) {
            s.clozeQuestionTable(headers, table, 1,
                namesOfColumnsThatAreNotQuestions = headers.filterIndexed { i, _ -> i in uncompletedColIndices }.toSet())
        }
        return s.toString()
    }

    /**
     * Tableau LaTeX : la ligne des en-têtes, puis une ligne par élément de [lines].
     */
    fun latexTable(headers: List<String>, lines: List<Map<String, String>>): String = buildString {
        appendLine("\\begin{tabular}{|${"c|".repeat(headers.size)}}")
        appendLine("\\hline")
        appendLine(headers.joinToString(" & ", postfix = " \\\\ \\hline"))
        for (line in lines) appendLine(headers.joinToString(" & ", postfix = " \\\\ \\hline") { line[it] ?: "" })
        append("\\end{tabular}")
    }
}
