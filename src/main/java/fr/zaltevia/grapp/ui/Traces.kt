/*
 * Declares a Traces class that has no members or body.
 */
package fr.zaltevia.grapp.ui

class Traces
