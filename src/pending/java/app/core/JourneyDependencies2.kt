/*
 * Groups the journey action-state source with the rental repository.
 */
package app.core

class JourneyDependencies(
    val journeyBus: ActionStateSource,
    val rentalRepository: RentalRepository
)
