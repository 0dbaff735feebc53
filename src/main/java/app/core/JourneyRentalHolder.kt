package app.core

/**
 * Pairs the journey bus with the rental repository and has no logic of its own.
 */
class JourneyRentalHolder(
    val journeyBus: ActionStateSource,
    val rentalRepository: RentalRepository
)
