package fr.zaltevia.grapp.ui

import fr.zaltevia.grapp.graph.Graph

internal class GraphsAndResults {
    /** Une map qui associe un identifiant de graphe avec le graphe lui-même. */
    private val graphsMap: MutableMap<String, Graph> = mutableMapOf()
    
    /** Une map qui associe un identifiant de résultat d'algorithme avec ce résultat d'algorithme
     *  lui-même. */
    private val resultsMap: MutableMap<String, Result> = mutableMapOf()

    /** Le compteur du dernier identifiant de graphe généré. */
    private var lastGraphId: Int = 0 // identifiant du dernier graphe ajouté

    /** Une map qui associe à chaque identifiant de graphe le compteur du dernier identifiant
     *  de résultat généré pour le graphe correspondant à cet identifiant. */
    private var lastResultId: MutableMap<String, Int> = mutableMapOf() // id du dernier résultat
        // ajouté en fonction de l'id du graphe correspondant

    /** Prédicat caractérisant le caractère cohérent de cette structure de données. */
    internal val checkInvariant: () -> Boolean = {
        (graphsMap.keys.containsAll(resultsMap.keys.map{getGraphId(it)})) &&
                (graphsMap.values.map{it.name}.distinct().size == graphsMap.size) && // les graphes ont des noms
                // distincts
                (graphsMap.keys.containsAll(lastResultId.keys)) &&
                (graphsMap.keys.all { graphIdentifierFormat.matches(it) }) &&
                (resultsMap.keys.all { resultIdentifierFormat.matches(it) })
    }

    /** Fonction donnant l'identifiant du prochain graphe à introduire. */
    private val nextGraphId: () -> String = {
        lastGraphId += 1
        "g" + lastGraphId
    }

    /** Fonction donnant l'identifiant du prochain résultat à introduire pour un graphe dont
     * l'identifiant est donné. */
    private val nextResultId: (String) -> String = { graphId : String ->
        val id = (lastResultId.getOrPut(graphId){0}) + 1
        lastResultId[graphId] = id
        "r" + graphId.substring(1) + "." + id
    }


    /** Fonction pour déterminer l'identifiant du graphe correspondant à l'identifiant de résultat
     *  donné. */
    private val getGraphId: (String) -> String = { resultId: String ->
        val i = resultId.indexOf(".")
        resultId.substring(0, i).replace("r", "g")
    }

    /**
     * Constantes.
     */
    companion object {
        val graphIdentifierFormat = Regex("g\\d+")
        val resultIdentifierFormat = Regex("r\\d+\\.\\d+")

        /**
         * Each run of characters that are neither letters nor digits becomes one "_": "my graph!"
         * gives "my_graph_".
         */
        val forbiddenSubsequenceInGraphName = "[^\\p{IsAlphabetic}\\d]+".toRegex()

        fun normalizeGraphName(givenName: String): String =
                forbiddenSubsequenceInGraphName.replace(givenName, "_")
    }

    /** Donner l'identifiant du graphe de nom [graphName]. */
    private fun getId(graphName : String) : String? =
            graphsMap.entries.find{ it.value.name == graphName }?.key

    /**
     * Ajout dans cette structure de données du [graph].
     * @return true si le graphe a été effectivement ajouté, soit parce qu'aucun graphe ne porte
     * déjà ce nom, soit parce qu'un ancien graphe portant le même nom a été remplacé ([overwrite]).
     */
    fun add(graph : Graph, overwrite : Boolean) : Boolean {
        val existingGraphId = getId(graph.name)
        val added = if (existingGraphId == null || overwrite) {
            // On overwrite the graph gets a new id instead of reusing the old one. Ids are never
            // reused until clear(), because the counter only grows.
            graphsMap[nextGraphId()] = graph
            true
        } else false

        if (existingGraphId != null && added) {
            // graphe remplacé : les anciens résultats doivent donc être supprimés
            graphsMap.remove(existingGraphId)
            // The prefix keeps its dot, so removing results of g3 ("r3.") leaves results of g31
            // ("r31.") untouched.
            resultsMap.entries.removeIf {it.key.startsWith("r${existingGraphId.substring(1)}.")}
                // suppression dans resultsMap des entrées dont l'id est de la forme
                // r{num}.{x} où {num} est le numéro de l'ancien graphe remplacé
            lastResultId.remove(existingGraphId) // suppression du comptage des résultats pour ce
                                                 // graphe
        }

        return added
    }

    /** Ajout dans cette structure de données du [result], et sous réserve que le graphe associé
     *  est présent dans cette structure. */
    fun add(result : Result) : Boolean {
        // The result is attached to whichever graph currently has the same name. If there is none,
        // nothing is stored and false is returned.
        val existingGraphId = getId(result.graph.name)
        return if (existingGraphId != null) {
            resultsMap[nextResultId(existingGraphId)] = result
            return true
        } else false
    }

    /** @return graphe d'identifiant ou de nom [idOrName] ou null s'il n'existe pas. */
    fun getGraph(idOrName : String): Graph? {
        // An id is tried before a name, so a graph named "g2" is hidden by the graph whose id is
        // g2.
        val graph = graphsMap[idOrName]
        if (graph != null) return graph

        val id = getId(idOrName)
        return if (id != null) graphsMap[id] else null
    }

    /** @return résultat d'identifiant [id] ou null si l'identifiant n'existe pas. */
    fun getResult(id : String) : Result? =
        resultsMap[id]

    /** @return la map des graphes et de leur résultats associés. */
    fun graphsAndTheirResults() : Map<String, Pair<Graph, Map<String, Result>>> {
        // Every graph is listed, even one that has no results (it gets an empty map).
        val result = graphsMap.entries.associateBy({it.key},
            { Pair(it.value, mutableMapOf<String, Result>())}) as MutableMap<String,
                Pair<Graph, MutableMap<String, Result>>>
        resultsMap.entries.forEach {
            // Relies on the invariant that every result id maps to a stored graph, otherwise !!
            // throws.
            result[getGraphId(it.key)]!!.second[it.key] = it.value
        }
        return result
    }

    fun isEmpty() : Boolean = graphsMap.isEmpty()

    /** Effacer totalement les structures de données. */
    internal fun clear() {
        graphsMap.clear()
        resultsMap.clear()
        // Resetting the counters makes ids start again at g1 and r1.1.
        lastGraphId = 0
        lastResultId.clear()
    }
}
