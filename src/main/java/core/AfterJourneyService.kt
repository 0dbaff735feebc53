package core

import app.core.Journey
import io.reactivex.subjects.PublishSubject

/**
 * What the map does after a journey ended, as the end-of-rental flow sets it. Only the map that
 * watches while the trip ends gets the action, so a map opened later shows no old summary.
 */
class AfterJourneyService {
    val afterJourneyActionSubject: PublishSubject<AfterJourneyAction> = PublishSubject.create()

    /** The trip of [journey] in [cityName] has ended: the map shows its summary. */
    fun setTripCompletedIndicator(journey: Journey, cityName: String) =
        afterJourneyActionSubject.onNext(AfterJourneyAction.TripCompleted(journey, cityName))

    sealed class AfterJourneyAction {
        data class TripCompleted(val journey: Journey, val cityName: String) : AfterJourneyAction()
    }
}
