package fr.zaltevia.grapp.algorithms.observation

/**
 * Event called by [Algorithm]s to notify that the initialization step has been completed without issue.
 */
class InitializationCompleteEvent(source: Observable) : AlgorithmEvent(source)
