package app.core

import io.reactivex.Observable

/**
 * The journey bus: emits Journey values; setState supplies new ones and events emits their
 * statuses.
 */
interface ActionStateSource {
    fun journeyObservable(): Observable<Journey>

    val events: Observable<Journey.JourneyStatus>

    fun setState(journey: Journey)
}
