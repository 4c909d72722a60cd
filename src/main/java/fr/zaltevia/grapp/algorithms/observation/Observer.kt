package fr.zaltevia.grapp.algorithms.observation

/** Classe abstraite pour les ordonnanceurs d'observation.
 * @property observed associe un nom d'[Observable] à cet observable
 */
abstract class Observer {

    val observed: MutableMap<String, Observable> = mutableMapOf()

    /** Renvoie un objet observable à partir de son nom.
     * @param observationName nom de l'observable.
     * @throws NoSuchElementException
     */
    fun getObserved (observationName: String): Observable {
        return observed[observationName] ?: throw NoSuchElementException()
    }

    /** Ajoute un objet observable dans cet observateur.
     * @param o observable à ajouter.
     * @throws IllegalArgumentException si l'observable a été initialisé par un autre observateur
     * @throws IllegalArgumentException si la clé est déjà prise
     */
    internal fun addObserved (o: Observable) {
        // The observable must have been bound to this observer, or its events would later be
        // refused by process.
        require(o.__obs.observer == this) {"The observable was initialized for another observer."}
        // Names are the keys used by getObserved, so a second observable with the same name is
        // refused instead of replacing the first.
        require (!observed.containsKey(o.__obs.observableName)) {"Duplicate observable name : ${o.__obs.observableName}"}
        observed[o.__obs.observableName] = o
    }

    /** Gère l'évènement [e].
     * @param e évènement à traiter.
     */
    internal open fun process (e: Event) {
        // Overrides call this first, so an event from an observable bound to another observer
        // fails before being handled.
        require (e.source.__obs.observer == this) {"This is not the observer associated to the event source"}
    }
}
