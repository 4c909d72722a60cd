package fr.zaltevia.grapp.algorithms.observation

/**
 * Variable d'un algorithme, dont la valeur peut être lue par un observateur.
 * Son texte est celui de sa valeur.
 */
open class Var<T> {
    open var value: T? = null

    override fun toString(): String = value.toString()
}
