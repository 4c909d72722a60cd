/*
 * Base for data-structure events; data holds whatever changed in the structure.
 */
package fr.zaltevia.grapp.algorithms.observation

abstract class DSEvent(source: Observable, val data: Any) : Event(source)
