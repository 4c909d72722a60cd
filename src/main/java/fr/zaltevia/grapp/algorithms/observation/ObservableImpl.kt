/*
 * Default Observable delegate that holds a single observation relation and hands every event to
 * that relation's observer.
 */
package fr.zaltevia.grapp.algorithms.observation

class ObservableImpl() : Observable {

    override lateinit var __obs: ObservationRelation

    override fun initObservation(thisObservable: Observable, observer: Observer, observableName: String) {
        // A second call throws, so an object gets only one observer.
        if(::__obs.isInitialized) throw IllegalStateException("Initialization already done.")
        __obs = ObservationRelation(thisObservable, observer, observableName)
        observer.addObserved(thisObservable)
    }

    override fun __notify(e: Event) {
        // Events sent before initObservation are dropped with no error.
        if(::__obs.isInitialized) __obs.observer.process(e)
    }

}
