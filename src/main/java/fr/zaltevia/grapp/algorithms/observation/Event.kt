package fr.zaltevia.grapp.algorithms.observation

/**
 * Abstract Event implementation from which all events must extend.
 *
 * @property source Observable that created this event.
 */
abstract class Event(val source: Observable)
