package app.core

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * This class stores associated [Journey] states and exposes
 * them as a sequence of [Journey.JourneyStatus] events.
 */
class JourneyStateStore : ActionStateSource {
    val journeySubject: BehaviorSubject<Journey> = BehaviorSubject.create()

    override fun journeyObservable(): Observable<Journey> = journeySubject

    /**
     * Exposes the states as a sequence of status events.
     */
    override val events: Observable<Journey.JourneyStatus>
        get() = journeyObservable()
                .map { it.status }
                .distinctUntilChanged()

    /**
     * Emit the given [journey].
     */
    override fun setState(journey: Journey) {
        journeySubject.onNext(journey)
    }
}
