package fr.zaltevia.grapp.algorithms.observation

/** Evènement signalant un changement de phase
 *
 */
class PhaseChangeEvent (source: Observable): AlgorithmEvent(source)
