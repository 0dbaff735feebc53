package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

/**
 * The journey at each start of a trip: the journey bus's journey when its status turns to
 * IN_TRIP from a status that was no trip (the map asks then whether the car is clean).
 */
class ObserveTripStartedUseCase(private val journeyBus: ActionStateSource) {

    operator fun invoke(): Flow<Journey> =
        journeyBus.journeyObservable()
            .buffer(2, 1)
            .filter { it.size == 2 && !it[0].isInTripOrStopover() && it[1].isInTrip() }
            .map { it[1] }
            .asFlow()
}
