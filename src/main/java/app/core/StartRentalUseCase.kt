package app.core

/**
 * Starts the booked journey on the journey bus with the user's PIN (the start-rental PIN step);
 * the answer is the started journey's vehicle.
 */
class StartRentalUseCase(
    private val journeyBus: ActionStateSource,
    private val rentalRepository: RentalRepository,
) {
    operator fun invoke(pin: String): Single<VehicleInfo> =
        journeyBus.journeyObservable().firstOrError()
            .flatMap { booked ->
                rentalRepository.startJourney(booked.id.orEmpty(), pin)
                    .andThen(journeyBus.journeyObservable().firstOrError())
            }
            .map { it.vehicle ?: throw IllegalStateException("The started journey has no vehicle") }
}
