package app.core

internal class SchedulerStatusHandler(private val host: RentalScheduler) : (Journey.JourneyStatus) -> Unit {

    override fun invoke(status: Journey.JourneyStatus) {
        AppLogger2.log("Scheduler status switched : %s", status.name)
        // This when is exhaustive, so a new JourneyStatus value fails compilation until it gets a
        // pendingCount: the refresh periods between two journey fetches.
        host.pendingCount = when (status) {
            Journey.JourneyStatus.IDLE -> 5
            Journey.JourneyStatus.ON_BOOK_WAITING,
            Journey.JourneyStatus.ON_BOOK_READY -> 1
            Journey.JourneyStatus.IN_TRIP,
            Journey.JourneyStatus.IN_STOPOVER -> 2
        }
    }
}
