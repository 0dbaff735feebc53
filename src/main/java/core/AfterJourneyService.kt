package core

import io.reactivex.subjects.BehaviorSubject

/** What the map does after a journey ended, as the end-of-rental flow sets it. */
class AfterJourneyService {
    val afterJourneyActionSubject: BehaviorSubject<AfterJourneyAction> = BehaviorSubject.create()

    sealed class AfterJourneyAction
}
