/*
 * Marker for observable data structures; it adds no members to Observable.
 */
package fr.zaltevia.grapp.algorithms.observation

interface ODataStructure : Observable
