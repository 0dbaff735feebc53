package app.core

internal class SchedulerStatusHandler(private val host: RentalScheduler) : (JourneyStatus) -> Unit {

    override fun invoke(status: JourneyStatus) {
        Log2.log("Scheduler status switched : %s", status.name)
        // This when is exhaustive, so a new JourneyStatus value fails compilation until it gets a
        // pendingCount.
        host.pendingCount = when (status) {
            JourneyStatus.TRIP_ENDED -> 5
            JourneyStatus.BOOKING_RESERVED,
            JourneyStatus.BOOKING_SUCCESS -> 1
            JourneyStatus.UNLOCKING,
            JourneyStatus.VEHICLE_UNLOCKED -> 2
        }
    }
}
