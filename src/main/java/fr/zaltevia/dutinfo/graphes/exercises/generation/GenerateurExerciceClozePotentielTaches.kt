package fr.zaltevia.dutinfo.graphes.exercises.generation

import fr.zaltevia.dutinfo.graphes.exercises.io.TikzNodesOnGridSerializer
import fr.zaltevia.grapp.algorithms.Bellman
import fr.zaltevia.grapp.algorithms.OptimalityCriterion
import fr.zaltevia.grapp.algorithms.PathCombinationOperation
import fr.zaltevia.grapp.exercises.exercisesOld.io.TableSerializer
import fr.zaltevia.grapp.exercises.formatting.GraphOnGridTikzFormatter
import fr.zaltevia.grapp.io.Util
import fr.zaltevia.grapp.io.YamlParser
import fr.zaltevia.grapp.io.YamlSerializer
import org.jgrapht.alg.TransitiveReduction
import java.io.File

/**
 * Exercices sur un graphe potentiel-tâches lu en GrappYAML (diwgraph) : un sommet par tâche, un arc u -> v
 * valué par la durée de u indique que v commence une fois u terminée.
 */
object GenerateurExerciceClozePotentielTaches {

    /**
     * Écrit la question des dates au plus tôt (.cloze) et sa version LaTeX (.tex) à côté du fichier lu.
     * La date au plus tôt d'une tâche est la longueur du plus long chemin depuis le premier sommet de
     * l'ordre topologique.
     */
    fun fabriquerExercice(inputGraphFileName: String) {
        val graph = YamlParser.parse(File(inputGraphFileName).inputStream())
        val bellman = Bellman(graph, PathCombinationOperation.Add, OptimalityCriterion.Max)
        val dist = LinkedHashMap<String, Double>()
        val pred = LinkedHashMap<String, String>()
        bellman.run(bellman.topologicalOrder.first(), dist, pred)

        val dateLine: Map<String, String> = dist.entries.associate { (node, d) -> "date($node)" to Util.weightToString(d) }
        val predLine: Map<String, String> = pred.keys.sorted().associate { "pred($it)" to pred[it]!! }

        File("$inputGraphFileName.cloze").writeText("""${TableSerializer.clozeQuestionTable(dateLine.keys.toList(), listOf(dateLine))}
<br>
<br>
${TableSerializer.clozeQuestionTable(predLine.keys.toList(), listOf(predLine))}""")

        File("$inputGraphFileName.tex").writeText("""
${TikzNodesOnGridSerializer.serialize(graph, GraphOnGridTikzFormatter.q_abc_def_ghi_w_coordinates)}

\vspace{2cm}

$inputGraphFileName

${TableSerializer.latexTable(dateLine.keys.toList(), listOf(dateLine))}

${TableSerializer.latexTable(predLine.keys.toList(), listOf(predLine))}
""")
    }

    /**
     * Retire du graphe de tâches lu dans [complexDepsFileName] chaque dépendance u -> v déjà impliquée par un autre
     * chemin de u à v, écrit le graphe simplifié en GrappYAML dans [simplifiedGraphFileName], puis la
     * question des prédécesseurs directs restants (.cloze) et sa version LaTeX (.tex).
     */
    fun fabriquerExerciceSimplifierDependences(complexDepsFileName: String, simplifiedGraphFileName: String) {
        val graph = YamlParser.parse(File(complexDepsFileName).inputStream())
        // le dessin montre les dépendances données, avant simplification
        val drawing = TikzNodesOnGridSerializer.serialize(graph, GraphOnGridTikzFormatter.q_abc_def_ghi_w_coordinates)
        TransitiveReduction.INSTANCE.reduce(graph)
        File(simplifiedGraphFileName).writeText(StringBuilder().also { YamlSerializer.serialize(graph, it) }.toString())

        val predLine: Map<String, String> = graph.vertexSet().associate { node ->
            "pred($node)" to (graph.incomingEdgesOf(node).map { it.src }.sorted().joinToString(",").ifEmpty { "aucun" })
        }
        File("$complexDepsFileName.cloze").writeText(TableSerializer.clozeQuestionTable(predLine.keys.toList(), listOf(predLine)))
        File("$complexDepsFileName.tex").writeText("""
$drawing

\vspace{2cm}

$complexDepsFileName

${TableSerializer.latexTable(predLine.keys.toList(), listOf(predLine))}
""")
    }
}
