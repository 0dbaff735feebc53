/*
 * Holds a stream of rental events: either a summary for a journey and a city name, or Empty.
 */
package app.core

class RentalEventHolder {
    val events = BehaviorSubjectHolder<Event>()

    sealed class Event {
        data class ShowRentalSummary(
            val journey: Journey,
            val cityName: String
        ) : Event()

        object Empty : Event()
    }
}
