package app.core

class CancelRequestAction(
    private val request: CancelReservationViewModel
) : () -> Unit {
    override fun invoke() {
        with(request) {
            // Schedules ResetReservationAction on the view model's timer with its execution time
            // and timeout.
            resultTimer.schedule(
                cancelRequestExecutionTime,
                timeoutMillis,
                ResetReservationAction(this)
            )
        }
    }
}
