package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.parameters.groups.OptionGroup
import com.github.ajalt.clikt.parameters.options.option
import com.github.ajalt.clikt.parameters.options.required
import com.github.ajalt.clikt.parameters.types.choice

open class CommonAlgorithmOptions(vararg allowedAlgorithms: String) : OptionGroup("Algorithm options") {
    /**
     * Clikt rejects any value outside allowedAlgorithms, and both options must be given.
     */
    val algorithm by option("-algorithm", help = "nom de l'algorithme").choice(*allowedAlgorithms).required()
    val on by option("-on", help = "identifiant ou nom de graphe chargé", metavar = "ID_OU_NOM_DE_GRAPHE").required()
}
