package fr.zaltevia.grapp.algorithms.observation

/**
 * Event called by [Algorithm]s to notify that a loop step has been completed.
 */
class LoopCompleteEvent(source: Observable) : AlgorithmEvent(source)
