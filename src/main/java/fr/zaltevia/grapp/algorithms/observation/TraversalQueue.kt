package fr.zaltevia.grapp.algorithms.observation

import java.util.ArrayDeque

/** [ArrayDeque] avec des opérations terminologiques propres aux parcours de graphes.
 * Sous-classe directe d'[ArrayDeque].
 * Si nécessaire, elle peut être adaptée pour ne restreindre l'accès en ajout/retrait que d'un côté.
 * @param E type des éléments de la file
 */
abstract class TraversalQueue <E : Any>: ArrayDeque<E> () {
    /** Ajoute un élément à la file.
     * @param e élément à ajouter
     */
    open fun put (e: E) {sqAddAbstract(e) }

    /** Retire un élément de la file
     * @throws NoSuchElementException
     */
    open fun get (): E { return removeFirst() }

    /** Inspecte l'élément au début de la file
     * @return l'élément au début de la file
     * @throws NoSuchElementException
     */
    fun see (): E {return element()}

    /** Ajoute un élément à la file selon spécifications de la sous-classe */
    abstract fun sqAddAbstract (e: E)

    /**
     * ArrayDeque prints as "[a, b]". Dropping the last character and appending "[" gives "[a, b[".
     */
    override fun toString(): String {
        return super.toString().dropLast(1) + "["
    }
}
