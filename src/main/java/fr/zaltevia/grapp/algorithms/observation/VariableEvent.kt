package fr.zaltevia.grapp.algorithms.observation

/** Annonce le changement de valeur d'une variable observable.
 * @param newValue valeur de la variable après évènement de changement de valeur.
 */
class VariableEvent (source : Observable, val newValue: Any?): Event (source)
