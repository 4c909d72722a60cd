package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.parameters.groups.provideDelegate
import com.github.ajalt.clikt.parameters.options.option
import com.github.ajalt.clikt.parameters.options.required

object FindPath: MyCliktCommand("Trouver un chemin dans un arbre résultat (de parcours, de chemin optimal)") {
    private val on by option("-on", help = "identifiant ou nom de graphe chargé", metavar = "ID_OU_NOM_DE_GRAPHE").required()
    private val from by option("-from", help = "Sommet début du chemin", metavar = "SOMMET").required()
    private val to by option("-to", help = "Sommet fin du chemin", metavar = "SOMMET").required()
    private val outputOptions: OutputOptions by OutputOptions()

    override fun run() {
        // Plain graph names are rejected before lookup, since only results can hold a path tree.
        if (!GraphsAndResults.resultIdentifierFormat.matches(on)) throw GrappError("Ce graphe n'est ni un arbre de parcours ni un arbre de chemins optimalaux")
        var result: Result = Grapp.getResult(on)
        // Only optimal-path and traversal results pass; the cast below relies on both being
        // TreeResult.
        if (result !is OptimalPathResult && result !is TraversalResult) throw GrappError("Ce graphe n'est ni un arbre de parcours ni un arbre de chemins optimalaux")
        result = result as TreeResult
        val fromNode = Grapp.getNode(result.graph, from)
        val toNode = Grapp.getNode(result.graph, to)
        result = AlgorithmsUtil.runFindPathAlgorithm(result, fromNode, toNode)
        // The found path is kept as a result alongside the others before it is printed.
        Grapp.graphsAndResults.add(result)
        fecho(OutputFormatting.prettyPrint(result, silent = outputOptions.silent))
        // The CSV output is written only when a csv option was given.
        if (outputOptions.csv != null) {
            fecho(outputOptions.writeCsv(result))
        }
    }
}
