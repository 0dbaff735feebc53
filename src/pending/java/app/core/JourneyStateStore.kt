package app.core

/**
 * This class stores associated [Journey] states and exposes
 * them as a sequence of [Journey.Status] events.
 */
class JourneyStateStore : ActionStateSource {
    val journeySubject: StateSubject<Journey> = StateSubject()

    override fun journeyObservable(): EventStream<Journey> = journeySubject

    /**
     * Exposes the states as a sequence of status events.
     */
    override val events: EventStream<Journey.Status>
        get() = journeyObservable()
                .map(journeyStatusExtractor)
                .distinctUntilChanged()

    /**
     * Emit the given [journey].
     */
    override fun setState(journey: Journey) {
        journeySubject.onNext(journey)
    }
}
