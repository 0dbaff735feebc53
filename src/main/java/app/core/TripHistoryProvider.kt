package app.core

import io.reactivex.Single

/**
 * Supplies the trip list as state that callers can observe.
 */
interface TripHistoryProvider {
    val tripHistory: Single<List<Trip>>
}
