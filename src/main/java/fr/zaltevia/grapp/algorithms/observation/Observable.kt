package fr.zaltevia.grapp.algorithms.observation

/**
 * Interface implemented by classes that must act as subject in subject-observant design pattern.
 *
 * To avoid conflicts with implementing classes, names of some members of this interface start with '\_\_'.
 */
interface Observable {

    /**
     * [ObservationRelation] describing the Observable => Observer relation of [this].
     */
    var __obs: ObservationRelation

    /**
     * Initialize [ObservationRelation] of [this].
     *
     * @param thisObservable Value for [__obs]
     * `   This parameter is used over `this` to prevent getting the value from an upstream Decorator.
     *
     * @param observer Value for [__obs]
     * `   [thisObservable] is also added to the observeds of this Observer.
     *
     * @param observableName Value for [__obs]
     *
     * @throws IllegalStateException if already initialized.
     */
    fun initObservation(thisObservable: Observable, observer: Observer, observableName: String)

    /**
     * Notify observer with specified [e] event.
     */
    fun __notify(e: Event)
}
