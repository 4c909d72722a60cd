/*
 * Clikt option group shared by algorithm commands. Both options are required, "-algorithm" must be
 * one of the names passed to the constructor, and "-on" takes the target graph's id or name.
 */
package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.parameters.groups.OptionGroup
import com.github.ajalt.clikt.parameters.options.option
import com.github.ajalt.clikt.parameters.options.required
import com.github.ajalt.clikt.parameters.types.choice

open class CommonAlgorithmOptions(vararg allowedAlgorithms: String) : OptionGroup("Algorithm options") {
    val algorithm by option("-algorithm", help = Messages.algorithmNameHelp).choice(*allowedAlgorithms).required()
    val on by option("-on", help = Messages.graphIdOrNameHelp, metavar = Messages.graphIdOrNameMeta).required()
}
