package fr.zaltevia.grapp.graph

/**
 * Interface reprenant les traits des graphes Grapp (GrappProperties) et de ceux de la librairie
 * JGraphT.
 */
interface Graph: org.jgrapht.Graph<String, Edge>, GrappProperties
