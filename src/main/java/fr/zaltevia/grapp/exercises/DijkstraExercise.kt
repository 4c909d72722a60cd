package fr.zaltevia.grapp.exercises

import fr.zaltevia.grapp.algorithms.Dijkstra
import fr.zaltevia.grapp.algorithms.traces.DijkstraTraces
import fr.zaltevia.grapp.algorithms.traces.ExecutionTrace
import fr.zaltevia.grapp.exercises.formatting.ClozeFormatter
import fr.zaltevia.grapp.exercises.formatting.ClozeFormatter.clozeQuestionTable
import fr.zaltevia.grapp.exercises.formatting.GraphOnGridTikzFormatter
import fr.zaltevia.grapp.exercises.graphgen.GridGraphGenerator
import fr.zaltevia.grapp.graph.Graph
import fr.zaltevia.grapp.graph.GrappType
import fr.zaltevia.grapp.io.DotIo
import fr.zaltevia.grapp.io.Util
import fr.zaltevia.grapp.ui.AlgorithmsUtil
import fr.zaltevia.grapp.ui.CommandLineUtil
import fr.zaltevia.grapp.ui.OptimalPathKind
import fr.zaltevia.grapp.ui.OptimalPathResult
import fr.zaltevia.grapp.ui.Result
import org.jgrapht.alg.shortestpath.BFSShortestPath
import java.io.File
import kotlin.math.roundToInt

class DijkstraExercise(
    private val outputFolderName: String,
    private val graphName: String,
    private val isDirected: Boolean
) {

    /* Quatre types de points: 1) trace d'exécution, 2) distances, 3) prédécesseurs, 4) en fin, ex. de chemin */
    private val pointsTraceExecution = 300
    /**
     * The points total 1000 because the path question is asked twice: 300 + 250 + 250 + 2 × 100.
     * Dividing by 10 therefore gives the percentages shown in the question text.
     */
    private val pointsDistances = 250
    private val pointsPredecessors = 250
    private val pointsChemin = 100

    /**
     * Un fichier ".cloze" contenant le texte de la question à poser pour la création
     * d'un artefact de type question Moodle à partir d'un graphe et d'un sommet de départ choisis aléatoirement.
     * Le graphe est aussi écrit en TikZ dans un fichier ".tex".
     * Si le graphe tiré est ambigu pour Dijkstra ou a plus d'un sommet inaccessible, rien n'est généré.
     *
     * L'artefact de type question contient:
     *  - une représentation en TikZ du graphe
     *  - une question pour chacun des 4 types ci dessus.
     *
     * @param generateResultPng si il vaut `true`, les vrais résultats sont aussi produits en '.dot' et '.png'.
     * Si il vaut `false` seuls les fichiers correspondants au format des questions Moodle seront produits.
     */
    fun generate(generateResultPng: Boolean = false) {

        /* Le graphe aléatoire n'est retenu que si un seul sommet peut être choisi à chaque étape et au plus un sommet est inaccessible */
        var graph: Graph
        var start: String
        with(
            GridGraphGenerator(
                nbNodeLines = 3, nbNodeColumns = 3,
                listOf(setOf("c", "g"), setOf("a", "i"), setOf("g", "i")).random()
            )
        ) {
            graph = generateGraph(graphName, 10, if (isDirected) GrappType.diwgraph else GrappType.uwgraph)
            start = randomVertex()
        }
        // A rejected draw returns before any file is written, so generate may produce nothing at
        // all.
        if (dijkstraIsAmbiguousAndNumberInaccessible(graph, start).let { (isAmbiguous, numberInaccessible) ->
                (isAmbiguous || numberInaccessible > 1)
            }
        ) return

        val (et, dist, pred) = DijkstraTraces.distSlashPredTrace(graph, start)
        val tableLines = ExecutionTrace.cleanLines(et.tableLines)
        val result = OptimalPathResult(graph, "exercise", pred, dist, AlgorithmsUtil.constructTraversalTree(graph, pred), OptimalPathKind.SHORTEST_PATH)

        /* que vaut une case de la trace d'exécution ? */
        val pointsEt = (pointsTraceExecution.toDouble() / nombreCasesARemplir(tableLines)).roundToInt()
        /* une distance ? un prédécesseur ? */
        val pointsDist = (pointsDistances.toDouble() / graph.vertexSet().size).roundToInt()
        // The start is not asked for a predecessor, hence size - 1. With 9 vertices this is 250 /
        // 8 = 31.25, rounded to 31, while a distance is worth 250 / 9 ≈ 27.8, rounded to 28.
        val pointsPred = (pointsPredecessors.toDouble() / (graph.vertexSet().size - 1)).roundToInt()

        /* On choisit deux chemins dans le graphe et on va demander les plus courts. */
        val (path1, path2) = twoPaths(dist, result, start)

        writeGraphTikz(graph)
        if (generateResultPng)
            writeResultPng(graph, result, start)

        // Any existing file with the same name is overwritten.
        File(fileName("question", "cloze")).writeText(buildString {
            append(
                """
<p>Utilisez l'algorithme de Dijkstra pour calculer des <b>plus courts chemins depuis le sommet $start</b> dans le graphe ci-dessous.</p>
<p>La correction étant automatique, <b>respectez strictement le format de réponse demandé.</b></p>
<h4>Trace d'exécution (${pointsTraceExecution / 10}%)</h4>
<i>
<p>Format de la réponse</p>
<ul>
<li>dans la première colonne, donner le sommet de l'itération courante,</li>
<li>dans toutes les autres colonnes, indiquer sous la forme <b>nombre/sommet</b> les nouvelles valeurs pour Dist() et Pred() séparées par une barre oblique, sans espaces. 
Laisser vide si la valeur ne change pas.</li>
</ul>
</i>

IMAGE DU GRAPHE

${executionTraceQuestion(et.columnNames, tableLines, pointsEt)}   

<h4>Distances (${pointsDistances / 10}%) et prédécesseurs (${pointsPredecessors /10}%)</h4>

IMAGE DU GRAPHE

<p><i>Pour chaque sommet, donner la distance depuis $start, ou écrire <b>inf</b> si distance infinie.</i></p> 

${distancesQuestion(graph, dist, pointsDist)}

<p><i>Pour chaque sommet, donner son prédécesseur dans l'arbre des plus courts chemins depuis $start, ou écrire <b>aucun</b> si pas de prédécesseur.</i></p>

${predecessorsQuestion(graph, pred, start, pointsPred)}

<h4>Trouver deux plus courts chemins (${pointsChemin / 10}% chacun)</h4>

<p><i>Donner chacun des chemins sous la forme <b>[x,y,z]</b> càd entre crochets, sommets séparés par des virgules, sans espaces.</i></p>

<p>Plus court chemin <b>de ${path1.first()} à ${path1.last()}</b> : ${pathQuestion(path1, pointsChemin)}</p>
<p>Plus court chemin <b>de ${path2.first()} à ${path2.last()}</b> : ${pathQuestion(path2, pointsChemin)}</p>
"""
            )
        })
    }

    private fun fileName(nameComplement: String, extension: String): String {
        // For example, folder "out", graph "g1", complement "question" and extension "cloze" give
        // "out/g1-question.cloze".
        return "$outputFolderName/$graphName-$nameComplement.$extension"
    }

    /**
     * Détecte si l'exécution de Dijkstra depuis `vertex` est ambiguë (plusieurs sommets à distance minimale égale)
     * et, sinon, compte les sommets inaccessibles.
     */
    private fun dijkstraIsAmbiguousAndNumberInaccessible(graph: Graph, vertex: String): Pair<Boolean, Int> {
        val temp = graph.vertexSet().toMutableSet()
        // The map is mutable so that distances can be lowered in place during relaxation.
        val dist = graph.vertexSet().associateWithTo(mutableMapOf()) { Double.POSITIVE_INFINITY }.also { it[vertex] = 0.0 }
        while (temp.isNotEmpty()) {
            // The `!!` cannot fail: the loop runs only while temp is non-empty, and every vertex
            // in temp has an entry in dist.
            val (_, minDist) = dist.entries.filter { it.key in temp }.minByOrNull { it.value }!!
            // Only unreachable vertices remain, so they stay at infinity and are counted below.
            if (minDist == Double.POSITIVE_INFINITY) break
            // Every entry holding the minimal distance counts here, including vertices already
            // removed from temp. More than one means the next vertex is not determined, so the
            // count is reported as -1 and only the flag matters.
            dist.entries.filter { it.value == minDist }.let {
                if (it.size > 1) return true to -1
                val (v, _) = it.first()
                temp.remove(v)
                Dijkstra.nonVisitedSuccessorsWithWeights(graph, v, temp::contains)
                    .forEach { (k, w) ->
                        val altDist = dist[v]!! + w
                        if (dist[k]!! > altDist) dist.replace(k, altDist)
                    }
            }
        }
        return false to dist.entries.filter { it.value == Double.POSITIVE_INFINITY }.size
    }

    /**
     * Écrit le source TiKZ du graphe placé sur une grille.
     */
    private fun writeGraphTikz(graph: Graph) {
        File(fileName("graph", "tex")).writeText(
            GraphOnGridTikzFormatter.standaloneTikzPicture(graph, GraphOnGridTikzFormatter.o_abc_def_ghi_p_drawInstructions)
        )
    }

    /**
     * Écrit le graphe du résultat et le génère dans un fichier PNG.
     */
    private fun writeResultPng(graph: Graph, result: Result, start: String) {
        DotIo(graph, result).serialize(fileName("result", "dot"))
        CommandLineUtil.executeDotToPng(fileName("result", "dot"), fileName("result-from-$start", "png"))
    }

    /**
     * Le texte de la question correspondant à la trace d'exécution.
     */
    private fun executionTraceQuestion(columnNames: List<String>, tableLines: List<Map<String, String>>, points: Int): String =
        buildString { clozeQuestionTable(columnNames, tableLines, points, setOf(0)) }

    /**
     * Le texte de la question correspondant aux distances.
     */
    private fun distancesQuestion(graph: Graph, dist: Map<String, Double>, points: Int): String =
        buildString {
            with(graph.vertexSet().sorted()) {
                clozeQuestionTable(
                    map { "Dist($it)" },
                    listOf(associate { "Dist($it)" to dist[it]!!.let { if (it == Double.POSITIVE_INFINITY) "inf" else Util.weightToString(it) } }),
                    points
                )
            }
        }

    /**
     * Le texte de la question correspondant aux prédécesseurs.
     * Le sommet de départ n'est pas demandé.
     */
    private fun predecessorsQuestion(graph: Graph, pred: Map<String, String>, start: String, points: Int): String =
        buildString {
            // The start is left out, matching the size - 1 divisor of pointsPred.
            with(graph.vertexSet().filter { it != start }.sorted()) {
                clozeQuestionTable(
                    map { "Pred($it)" },
                    listOf(associate { "Pred($it)" to (pred.getOrElse(it) { "aucun" }) }),
                    points
                )
            }
        }

    /**
     * Les plus courts chemins depuis le départ vers les deux sommets accessibles les plus éloignés.
     */
    private fun twoPaths(dist: Map<String, Double>, result: OptimalPathResult, start: String): Pair<List<String>, List<String>> {
        // Unreachable vertices sort first because their distance is infinite. The start, at
        // distance 0, sorts last and remains a candidate, so at least two reachable vertices are
        // required or the index 1 below fails.
        val sortedDistances = dist.entries.sortedByDescending { it.value }.toMutableList()
        /* On fait l'hypothèse qu'il n'y a pas moins de 2 sommets accessibles dans le graphe. */
        while (sortedDistances[0].value == Double.POSITIVE_INFINITY) {
            sortedDistances.removeAt(0)
        }
        val end1 = sortedDistances[0].key
        val end2 = sortedDistances[1].key
        // The traversal tree holds a single path between any two of its vertices, so an unweighted
        // BFS returns exactly the Dijkstra path.
        val bfssp = BFSShortestPath(result.tree)
        val path1 = bfssp.getPath(start, end1).vertexList
        val path2 = bfssp.getPath(start, end2).vertexList
        return path1 to path2
    }

    /** Le texte de la question correspondant à un chemin entre deux sommets. */
    private fun pathQuestion(path: List<String>, points: Int) = buildString {
        // A path a → b → c gives the expected answer "[a,b,c]" with no spaces, as the instructions
        // require.
        append(ClozeFormatter.clozeQuestion(path.joinToString(",", "[", "]"), points)); append('\n')
    }

    /**
     * Le nombre de cases à compléter dans la trace d'exécution
     * pour en déduire la valeur d'une case exprimée sous forme de point(s).
     */
    private fun nombreCasesARemplir(lines: List<Map<String, String>>) =
        lines.subList(1, lines.size).sumOf { it.count { (_, v) -> v.isNotEmpty() } }
}
