/*
 * Extends the common algorithm options with required source and sink node options, and passes the
 * allowed algorithm names on unchanged.
 */
package fr.zaltevia.grapp.ui

import com.github.ajalt.clikt.parameters.options.option
import com.github.ajalt.clikt.parameters.options.required

class MaximumFlowAlgorithmOptions(vararg allowedAlgorithms: String) : CommonAlgorithmOptions(*allowedAlgorithms) {
    val source by option("-source",
            metavar = Messages.nodeMeta,
            help = Messages.maximumFlowSourceHelp).required()
    val sink by option("-sink",
            metavar = Messages.nodeMeta,
            help = Messages.maximumFlowSinkHelp).required()
}
