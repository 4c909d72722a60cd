/*
 * Builds and expands graphs defined by an ImplicitGraph. getGraph checks the declared type and
 * name, then wraps the definition in a directed or directed weighted graph, and addInitialVertices
 * seeds a graph with the definition's initial nodes. The completion methods expand a vertex on
 * demand by adding its successors and edges, using a caller-owned set to skip vertices already
 * expanded. Invalid definitions surface as ImplicitGraphFormatError carrying the messages declared
 * here.
 */
package fr.zaltevia.grapp.graph

import fr.zaltevia.grapp.io.ImplicitGraphFormatError

object ImplicitGraphsUtil {
    val missingImplements = ("La définition d'un graphe implicite doit implémenter l'"
            + ImplicitGraph::class.java + ".")
    const val errorImplicitGraphNonPublic = "La classe implémentant un graphe implicite doit être publique."
    const val nameShouldNotBeNull = "Le nom d'un ImplicitGraph ne peut pas être null ni la chaine vide."
    const val typeShouldNotBeNull = "Le type d'un ImplicitGraph ne peut pas être null."
    const val wrongType = ("Type incorrect pour ImplicitGraph."
            + " Les types autorisés sont digraph et diwgraph.")
    const val incorrectFormatWeightedSuccessors = (" les successeurs d'un sommet dans un graphe valué doivent"
            + " être de la forme 'sommet:poids'.")
    const val vertexShouldNotBeNull = "Un sommet du graphe ne peut pas être null."

    fun addInitialVertices(thisGraph: Graph, ig: ImplicitGraph) {
        for (v in ig.initialNodes()) {
            thisGraph.addVertex(v)
        }
    }

    /**
     * Adds each successor of vertex as a vertex, plus an edge from vertex to it, then marks vertex
     * complete. The mark comes after the loop, so an exception leaves vertex unmarked and a later
     * call tries again. A NullPointerException anywhere inside is reported as a null vertex.
     */
    fun computeCompletion(
        vertex: String, thisGraph: Graph, ig: ImplicitGraph,
        completeVertices: MutableSet<String>
    ) {
        try {
            if (!completeVertices.contains(vertex)) {
                for (tgt in ig.successors(vertex)) {
                    thisGraph.addVertex(tgt)
                    Graphs.addEdge(thisGraph, vertex, tgt)
                }
                completeVertices.add(vertex)
            }
        } catch (e: NullPointerException) {
            throw ImplicitGraphFormatError(vertexShouldNotBeNull)
        }
    }

    fun computeCompletionWeighted(
        vertex: String, thisGraph: Graph, ig: ImplicitGraph,
        completeVertices: MutableSet<String>
    ) {
        try {
            if (!completeVertices.contains(vertex)) {
                for (tgtWeight in ig.successors(vertex)) {
                    // For example, "b:2.5" yields target "b" with weight 2.5.
                    val (tgt, weight) = splitWeightedSuccessor(tgtWeight, vertex)

                    thisGraph.addVertex(tgt)
                    Graphs.addEdge(thisGraph, vertex, tgt, weight)
                }
                completeVertices.add(vertex)
            }
        } catch (e: NullPointerException) {
            throw ImplicitGraphFormatError(vertexShouldNotBeNull)
        }
    }

    private fun splitWeightedSuccessor(successorString: String, sourceVertex: String): Pair<String, Double> {
        val p: List<String> = successorString.split(":")
        // Exactly one colon is required, so "a" and "a:b:1" are rejected, as are an empty target
        // and a non-numeric weight.
        if (p.size == 2 && !p[0].isEmpty() && p[1].toDoubleOrNull() != null) {
            return Pair(p[0], p[1].toDouble())
        } else {
            throw ImplicitGraphFormatError(incorrectFormatWeightedSuccessors, "trouvé successeur '" 
                + successorString + "' pour le sommet '" + sourceVertex + "'")
        }
    }

    private fun getName(from: ImplicitGraph): String {
        val n: String? = from.name()
        if (n == null || n.isEmpty()) {
            throw ImplicitGraphFormatError(nameShouldNotBeNull)
        }
        return n
    }

    private fun getType(from: ImplicitGraph): GrappType {
        try {
            val s: String = from.type()
            return GrappType.fromString(s)
        } catch (e: IllegalArgumentException) {
            throw ImplicitGraphFormatError(wrongType)
        } catch (e: NullPointerException) {
            throw ImplicitGraphFormatError(typeShouldNotBeNull)
        }
    }

    fun getGraph(from: ImplicitGraph): Graph {
        // The type is checked before the name, so a definition wrong in both reports the type
        // error.
        val type = getType(from)
        val name = getName(from)

        val graph: Graph = when (type) {
            // Undirected types are valid GrappType values but are refused for implicit graphs.
            GrappType.ugraph, GrappType.uwgraph -> throw ImplicitGraphFormatError(wrongType)

            GrappType.digraph -> ImplicitDirectedGraph(from)

            GrappType.diwgraph -> ImplicitDirectedWeightedGraph(from)
        }
        graph.name = name
        return graph
    }
}
