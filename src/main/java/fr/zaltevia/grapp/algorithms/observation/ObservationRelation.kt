package fr.zaltevia.grapp.algorithms.observation

/**
 * Relation between an [Observable] subject and an [Observer] observant.
 *
 * @property observable Observable subject of this relation.
 * @property observableName Name of the [observable].
 * @property observer [observable]'s Observer, that must be notified with an [Event] when acting.
 */
data class ObservationRelation(val observable: Observable, val observer: Observer, val observableName: String)
