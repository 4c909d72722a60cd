/*
 * Signals a Grapp user error, with its message prefixed by "Erreur: ".
 */
package fr.zaltevia.grapp.ui

class GrappError(message: String) : RuntimeException("Erreur: $message")
