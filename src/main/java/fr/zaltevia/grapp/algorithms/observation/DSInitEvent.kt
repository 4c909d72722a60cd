/*
 * Event carrying a whole batch of data put into a structure at once.
 */
package fr.zaltevia.grapp.algorithms.observation

class DSInitEvent(source: Observable, data: Any) : DSEvent(source, data)
