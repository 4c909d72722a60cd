package fr.zaltevia.grapp.algorithms.observation

/**
 * Event implementation used by [Algorithm]s to notify that they did a step.
 */
abstract class AlgorithmEvent(source: Observable) : Event(source)
