/*
 * Event carrying the item or key just removed from an observed structure.
 */
package fr.zaltevia.grapp.algorithms.observation

class DSRemoveEvent(source: Observable, data: Any) : DSEvent(source, data)
