package app.core

/**
 * Supplies the trip list as state that callers can observe.
 */
interface TripHistoryProvider {
    val tripHistory: StateFlowSource<List<Trip>>
}
