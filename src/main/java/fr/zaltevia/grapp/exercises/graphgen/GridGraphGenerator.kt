package fr.zaltevia.grapp.exercises.graphgen

import fr.zaltevia.grapp.graph.Graph
import fr.zaltevia.grapp.graph.Graphs
import fr.zaltevia.grapp.graph.GrappType

/**
 * A generator of graphs whose nodes are laid out in a n by m 2D grid
 *
 * @param nbNodeLines number of lines in the grid
 * @param nbNodeColumns number of columns in the grid
 * @param excludedNodes set of all possible nodes in the grid that cannot be used to build graphs
 */
class GridGraphGenerator(
    val nbNodeLines: Int = 3,
    val nbNodeColumns: Int = 3,
    excludedNodes: Set<String> = emptySet(),
) {
    /* Nodes are labelled with letters (a, b, c, …), line after line.

    The node whose letter has rank r (starting from 0 for "a") lies on line x = r / nbNodeColumns and on
    column y = r % nbNodeColumns, the first line being at the top of the grid.
       +--+--+--+
       |a |b |c |
       +--+--+--+
       |d |e |f |
       +--+--+--+
       |g |h |i |
       +--+--+--+

    For example, node “d” is at coordinates (1, 0) in this 3 by 3 grid.
     */

    private val xrange = 0..nbNodeLines - 1
    private val yrange = 0..nbNodeColumns - 1
    /**
     * Labels run from 'a' in rank order, so this list keeps line-by-line order minus excluded
     * labels. Past 26 cells, labels go beyond 'z'.
     */
    private val nodesSet = ('a'..'a'.plus(nbNodeLines * nbNodeColumns - 1)).map { it.toString() }.minus(excludedNodes)

    private fun toNode(nodeCoord: Pair<Int, Int>): String {
        // rank = x * nbNodeColumns + y, e.g. (1,0) with 3 columns gives 3, i.e. "d".
        return 'a'.plus(nodeCoord.x() * nbNodeColumns + nodeCoord.y()).toString()
    }

    private fun toCoordinates(node: String): Pair<Int, Int> {
        // Only the first character is read.
        val nodeRank = node[0] - 'a'
        val x = nodeRank / nbNodeColumns
        val y = nodeRank % nbNodeColumns
        return Pair(x, y)
    }

    /* Outgoing edges of a node in the grid are based on the nodes around it, including the diagonal ones. Therefore, a
    node has eight neighbours, except if it lies on the border of the grid, in which case fewer cells must be
    considered. */
    private fun outgoingEdges(node: Pair<Int, Int>): List<Pair<Pair<Int, Int>, Pair<Int, Int>>> {
        val result = mutableListOf<Pair<Pair<Int, Int>, Pair<Int, Int>>>()
        val (x, y) = node
        for (dx in -1..1) {
            for (dy in -1..1) {
                // Skip the node itself.
                if (dx == 0 && dy == 0) continue
                // Bounds must be checked before toNode. Otherwise (1,-1) would give rank 2 and
                // wrongly reach "c".
                if (x + dx !in xrange || y + dy !in yrange) continue

                val targetNodeCoord = Pair(x + dx, y + dy)
                /* Check that the target node is not excluded. */
                if (toNode(targetNodeCoord) in nodesSet) {
                    result.add(Pair(node, targetNodeCoord))
                }
            }
        }

        return result
    }

    /**
     * Generate a grapp. Here's how it is done:
     * 1. compute the maximal number of possible edges without intersection according to the size of the grid. If we
     * try to generate a graph with more edges than that threshold, it is considered impossible.
     * 2. from the [nodesSet] set, add all outgoing edges of each node. They are gathered in the [allPossibleEdges] set.
     * 3. Until [nbEdges] edges are selected:
     *   1. Pick an edge randomly from [allPossibleEdges]. Remove it from the set.
     *   2. If the selected edge can be added without visual issue, add it.
     * 4. Generate values for the label of the edges, if [grappType] is weighted: each edge gets a distinct value
     * drawn at random from 1 to [nbEdges].
     * 5. Build the final graph from this information.
     */
    fun generateGraph(graphName: String, nbEdges: Int, grappType: GrappType): Graph {
        // Vertical, horizontal and one diagonal per square, since both diagonals of a square
        // cross. For 3 by 3: 6 + 6 + 4 = 16. Excluded nodes are not subtracted.
        val maxPossibleNbEdges =
            (nbNodeColumns * (nbNodeLines - 1) + (nbNodeColumns - 1) * nbNodeLines + (nbNodeColumns - 1) * (nbNodeLines - 1))
        if (nbEdges > maxPossibleNbEdges) {
            throw IllegalArgumentException("Impossible to generate a graph with as many edges.")
        }

        /* 2. */
        val allPossibleEdges = mutableSetOf<Pair<Pair<Int, Int>, Pair<Int, Int>>>()
        // Every adjacent pair is added in both directions, once from each end. canBeAdded rejects
        // the second one picked.
        nodesSet.forEach { allPossibleEdges.addAll((outgoingEdges(toCoordinates(it)))) }

        /* 3. */
        val edges = mutableListOf<Pair<Pair<Int, Int>, Pair<Int, Int>>>()
        while (edges.size != nbEdges) {
            val edge = allPossibleEdges.random()
            // Each candidate is drawn at most once, so the loop ends. If candidates run out first,
            // random() throws NoSuchElementException.
            allPossibleEdges.remove(edge)
            if (edge.canBeAdded(edges)) {
                edges.add(edge)
            }
        }

        /* 4. */
        val values = if (grappType.isWeighted) {
            (1..nbEdges).map { it.toDouble() }
        } else {
            // Stays empty when unweighted, since randomValue is then never called.
            setOf()
        }.toMutableSet()
        // Removing each returned value keeps weights distinct. There are exactly nbEdges values
        // for nbEdges edges.
        fun randomValue() = values.random().also { values.remove(it) }

        /* 5. */
        val graph = Graphs.graphFromNodeSet(grappType, nodesSet)
        graph.name = graphName
        edges.forEach {
            if (grappType.isWeighted) {
                Graphs.addEdge(graph, toNode(it.src()), toNode(it.tgt()), randomValue())
            } else {
                Graphs.addEdge(graph, toNode(it.src()), toNode(it.tgt()))
            }
        }

        return graph
    }

    fun randomVertex(): String {
        return nodesSet.random()
    }

    fun firstVertex(): String {
        // Lowest-ranked non-excluded node. Throws if every node is excluded.
        return nodesSet.first()
    }

    companion object {
        /* Edge cannot be added if:
            - it is an opposite of an already added edge;
            - it is already present;
            - it is crossing an already added edge. */
        private fun Pair<Pair<Int, Int>, Pair<Int, Int>>.canBeAdded(to: Collection<Pair<Pair<Int, Int>, Pair<Int, Int>>>): Boolean {
            val isOpposite: (Pair<Pair<Int, Int>, Pair<Int, Int>>, Pair<Pair<Int, Int>, Pair<Int, Int>>) -> Boolean =
                { e1, e2 -> e1.src() == e2.tgt() && e1.tgt() == e2.src() }

            for (e in to) {
                // e == this only matches the same direction; the reverse is caught by isOpposite.
                if (e == this || isOpposite(this, e) || this.areCrossing(e)) {
                    return false
                }
            }

            return true
        }

        private fun Pair<Pair<Int, Int>, Pair<Int, Int>>.areCrossing(anotherEdge: Pair<Pair<Int, Int>, Pair<Int, Int>>): Boolean {
            // Puts the source on the upper line, so only the two downward diagonal shapes need
            // checking.
            val topToBottom: (Pair<Pair<Int, Int>, Pair<Int, Int>>) -> Pair<Pair<Int, Int>, Pair<Int, Int>> =
                { e ->
                    if (e.src().x() > e.tgt().x()) Pair(e.tgt(), e.src()) else Pair(
                        e.src(),
                        e.tgt()
                    )
                }

            val isDiagonalLeftToRight: (Pair<Pair<Int, Int>, Pair<Int, Int>>) -> Boolean =
                { e -> e.src().x() + 1 == e.tgt().x() && e.src().y() + 1 == e.tgt().y() }

            /* Edge going one line down and one column to the left. */
            val isDiagonalRightToLeft: (Pair<Pair<Int, Int>, Pair<Int, Int>>) -> Boolean =
                { e -> e.src().x() + 1 == e.tgt().x() && e.src().y() == e.tgt().y() + 1 }

            // e1's source sits directly left of e2's source on the same line.
            val sourcesAreSameLineNeighboursLeftAndRight: (Pair<Pair<Int, Int>, Pair<Int, Int>>, Pair<Pair<Int, Int>, Pair<Int, Int>>) -> Boolean =
                { e1, e2 -> e1.src().x() == e2.src().x() && e1.src().y() + 1 == e2.src().y() }

            // Only the two diagonals of one square can cross, e.g. (0,0)->(1,1) with (0,1)->(1,0).
            // Straight edges between grid neighbours never cross.
            val edge: Pair<Pair<Int, Int>, Pair<Int, Int>> = topToBottom(this)
            val anotherEdge = topToBottom(anotherEdge)

            /* Two edges cross when their sources are neighbours on the same line, the left one going down to the
             * right and the right one going down to the left.
             *
             * +---+---+
             * | a | b |
             * +---+---+
             *   c X d
             */
            return sourcesAreSameLineNeighboursLeftAndRight(edge, anotherEdge) && isDiagonalLeftToRight(
                edge
            ) && isDiagonalRightToLeft(anotherEdge) ||
                    sourcesAreSameLineNeighboursLeftAndRight(
                        anotherEdge, edge
                    ) && isDiagonalLeftToRight(anotherEdge) && isDiagonalRightToLeft(edge)

        }
    }
}

/**
 * x is the line index, y the column index.
 */
fun Pair<Int, Int>.x() = first
fun Pair<Int, Int>.y() = second

/**
 * An edge is ordered: source first, target second.
 */
fun Pair<Pair<Int, Int>, Pair<Int, Int>>.src() = first
fun Pair<Pair<Int, Int>, Pair<Int, Int>>.tgt() = second
