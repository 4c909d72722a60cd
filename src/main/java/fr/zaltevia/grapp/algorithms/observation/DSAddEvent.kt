/*
 * Event carrying one data item just added to an observed structure.
 */
package fr.zaltevia.grapp.algorithms.observation

class DSAddEvent(source: Observable, data: Any) : DSEvent(source, data)
