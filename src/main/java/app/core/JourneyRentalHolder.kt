package app.core

import io.reactivex.Completable

/**
 * Pairs the journey bus with the rental repository: ends the stopover of the journey on the bus
 * (the action sheet's end-stopover use case).
 */
class JourneyRentalHolder(
    val journeyBus: ActionStateSource,
    val rentalRepository: RentalRepository
) {
    operator fun invoke(): Completable =
        journeyBus.journeyObservable().firstOrError()
            .flatMapCompletable { rentalRepository.endStopOver(it.id.orEmpty()) }
}
