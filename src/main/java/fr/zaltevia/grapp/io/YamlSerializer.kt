/*
 * Writes a Graph as YAML text into a StringBuilder, using the keys YamlGraph reads: name, descr,
 * type, nodes, then edges or wedges. Under those it writes one indented successor line per vertex.
 */
package fr.zaltevia.grapp.io

import fr.zaltevia.grapp.graph.Graph

object YamlSerializer {

    fun serialize(g: Graph, o:StringBuilder, omitNameAndDescription:Boolean = false) {
        if(! omitNameAndDescription)
            o.append("name: "+g.name).append('\n')
        // An empty description is skipped, which matches the empty default of YamlGraph.descr.
        if(! omitNameAndDescription && g.descr!="") o.append("descr: "+g.descr).append('\n')
        o.append("type: "+g.grappType).append('\n')
        o.append("nodes: " + (g.vertexSet().joinToString(", ", "[", "]"))).append('\n')
        // when g is weighted edges is forbidden
        val edgesKey = if(g.isWeighted) "wedges:" else "edges:"
        // With no vertices the key gets an inline empty map, for example "edges: {}".
        if (g.vertexSet().isEmpty()) {
            o.append("$edgesKey {}").append('\n')
        }
        else {
            o.append(edgesKey).append('\n')
            for(v in g.vertexSet()) {
                o.append("  " + "$v: " + nodeTargets(g, v)).append('\n')
            }
        }
    }

    private fun nodeTargets(g: Graph, node:String):String {
        // Only edges whose src equals node are written as its successors.
        val egs = g.outgoingEdgesOf(node).filter { it.src == node }
        return if(g.isWeighted)
            egs.joinToString(", ", "{", "}") { "${it.tgt}: ${Util.weightToString(it.weight)}" }
        else
            egs.joinToString(", ", "[", "]") { it.tgt}
    }

}
