package app.core

/**
 * Cancels the reservation of the journey on the bus (cancelBooking); [invoke]'s flag tags the
 * reserved vehicle as unresponsive.
 */
class CancelReservationUseCase(
    private val journeyBus: ActionStateSource,
    private val rentalRepository: RentalRepository,
) {
    operator fun invoke(tagVehicleAsUnresponsive: Boolean): Completable =
        journeyBus.journeyObservable().firstOrError()
            .flatMapCompletable { rentalRepository.cancelJourney(it.id.orEmpty(), tagVehicleAsUnresponsive) }
}
