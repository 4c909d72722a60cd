/*
 * Turns a YAML graph file into a shortest-path exercise. It runs Dijkstra or Bellman with an
 * observer that records an execution-trace table, then writes NAME.cloze and NAME.tex. The cloze
 * file holds the simplified trace plus one-row tables of final distances and predecessors. The
 * LaTeX file holds a TikZ drawing and the same two tables. The observed names given to the run
 * ("dist", "_pred") must match those later read back with getObserved.
 */
package fr.zaltevia.dutinfo.graphes.exercises.generation

import fr.zaltevia.dutinfo.graphes.exercises.io.TikzNodesOnGridSerializer
import fr.zaltevia.grapp.exercises.exercisesOld.io.TableSerializer
import fr.zaltevia.grapp.exercises.exercisesOld.solutions.ShortestPathExecutionTraceSolutions
import fr.zaltevia.grapp.exercises.formatting.GraphOnGridTikzFormatter
import fr.zaltevia.grapp.io.YamlParser
import java.io.File

object GenerateurExerciceClozePlusCourtChemin {

    fun fabriquerExercice(inputGraphFileName: String, isDijkstra: Boolean) {
        val graph = YamlParser.parse(File(inputGraphFileName).inputStream())

        // Bellman and directed Dijkstra always start at "a", so the graph needs a vertex of that
        // name. Undirected Dijkstra picks a random vertex, so two runs on the same file can
        // differ.
        val startNode = if (isDijkstra) {
            if (graph.isDirected) "a" else graph.vertexSet().random()
        } else {
            "a"
        }

        val executionTraceTableObserver = if (isDijkstra) {
            ShortestPathExecutionTraceSolutions.runDijkstraForExecutionTraceTable(
                graph = graph,
                startNode = startNode,
                tempObservedName = "_temp",
                distObservedName = "dist",
                predObservedName = "_pred",
                currentVertexObservedName = "sommet courant"
            )
        } else {
            ShortestPathExecutionTraceSolutions.runBellmanForExecutionTraceTable(
                graph = graph,
                startNode = startNode,
                distObservedName = "dist",
                predObservedName = "_pred",
                currentVertexObservedName = "sommet courant"
            )
        }

        // Cells repeating the line above are blanked before the trace becomes a cloze table.
        val traceExecutionTable = simplifierTableTraceExecution(executionTraceTableObserver.tableLines)

        val evaluationTraceTable = TableSerializer.clozeQuestionTable(
            headers = executionTraceTableObserver.columnNames,
            table = traceExecutionTable,
            uncompletedColIndices = setOf(0)
        )

        val distTableColumnNames = mutableListOf<String>()
        val distLine: MutableMap<String, String> = LinkedHashMap()
        @Suppress("UNCHECKED_CAST")
        for ((node, d) in (executionTraceTableObserver.getObserved("dist") as Map<String, Number>)) {
            val dist = d.toInt()
            val colName = "dist($node)"
            distTableColumnNames.add(colName)
            distLine[colName] = "$dist"
        }

        val predTableColumnNames = mutableListOf<String>()
        val predLine: MutableMap<String, String> = LinkedHashMap()
        @Suppress("UNCHECKED_CAST")
        val predMap = executionTraceTableObserver.getObserved("_pred") as Map<String, String>
        // Predecessor columns are sorted by vertex name. Distance columns keep the map order, so
        // the two tables may list vertices differently.
        for ((node, predNode) in predMap.keys.sorted()
            .associateWith {
                predMap[it]
            }) {
            val colName = "pred($node)"
            predTableColumnNames.add(colName)
            predLine[colName] = "$predNode"
        }

        val distancesTable = TableSerializer.clozeQuestionTable(
            headers = distTableColumnNames,
            table = listOf(distLine)
        )

        val predecessorsTable = TableSerializer.clozeQuestionTable(
            headers = predTableColumnNames,
            table = listOf(predLine)
        )

        // The three cloze tables are separated by two <br> lines each.
        val clozeQuestionPlusmarkdown = """$evaluationTraceTable
<br>
<br>
$distancesTable
<br>
<br>$predecessorsTable"""
        File("$inputGraphFileName.cloze").writeText(clozeQuestionPlusmarkdown)

        // The LaTeX version has no trace table. abc_defg_coordinates must give a position for
        // every vertex name of the graph.
        val latexQuestion = """
            ${
            TikzNodesOnGridSerializer.serialize(
                graph,
                nodeCoordinates = GraphOnGridTikzFormatter.abc_defg_coordinates
            )
        }
            
            \vspace{2cm}
    
            $inputGraphFileName
                
            ${TableSerializer.latexTable(distTableColumnNames, listOf(distLine))}

            ${TableSerializer.latexTable(predTableColumnNames, listOf(predLine))}
        """.trimIndent()
        File("$inputGraphFileName.tex").writeText(latexQuestion)
    }

    /**
     * Blanks every cell whose value equals the same column in the previous line of the input
     * table. The comparison is against the unsimplified line, so values "3", "3", "3" become "3",
     * "", "" rather than reappearing. The first line is kept whole. A column absent from the
     * previous line reads as null there and keeps its value. Column order is kept through
     * LinkedHashMap.
     */
    fun simplifierTableTraceExecution(table: List<Map<String, String>>): List<Map<String, String>> {
        val result = mutableListOf<Map<String, String>>()
        for (i in table.indices) {
            val oldLine: Map<String, String> = table[i]
            val newLine: MutableMap<String, String> = LinkedHashMap()
            for ((oldColName, oldValue) in oldLine) {
                val newValue = if (i == 0 || table[i - 1][oldColName] != oldValue) {
                    oldValue
                } else {
                    // same value as in the previous line
                    ""
                }
                newLine[oldColName] = newValue
            }
            result.add(newLine)
        }
        return result
    }
}
