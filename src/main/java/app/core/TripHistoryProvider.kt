package app.core

import io.reactivex.Single

/**
 * Supplies the trip list; each subscriber gets it once.
 */
interface TripHistoryProvider {
    val tripHistory: Single<List<Trip>>
}
