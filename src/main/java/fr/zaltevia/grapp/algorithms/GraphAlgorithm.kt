package fr.zaltevia.grapp.algorithms

import fr.zaltevia.grapp.algorithms.observation.Observable
import fr.zaltevia.grapp.algorithms.observation.ObservableImpl
import fr.zaltevia.grapp.graph.Graph

/**
 * Superclass représentant un algorithme permettant d'opérer sur des graphes.
 * Observable par les visualisations.
 *
 * @property graph graphe dans lequel l'algorithme modifiera la sémantique.
 */
abstract class GraphAlgorithm(val graph: Graph) : Observable by ObservableImpl()
