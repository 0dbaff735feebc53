/*
 * Publishes operational areas for the current city. refresh takes the city once, asks the rental
 * API for its areas and pushes the result to a subject that observers read. Failures are only
 * logged, so observers keep the last list they received.
 */
package app.core

import io.reactivex.subjects.BehaviorSubject

class OperationalAreasRepository(
    private val cityService: CityService,
    private val apiWrapper: RentalApi2
) : ResultsSource {

    private val subject = BehaviorSubject<List<OperationalArea>>()

    override fun observeItems(): ItemStream<List<OperationalArea>> = subject

    override fun refresh() {
        cityService.getCityFlow()
            .firstOrError()
            .flatMap { apiWrapper.checkIfBookable(it) }
            .subscribeWithHandlers(FetchErrorLogger) { subject.onNext(it) }
    }

    object FetchErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            AppLogger2.logError(error, "Fetching of Operational Areas failed")
        }
    }
}
