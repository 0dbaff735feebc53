/*
 * Suspends while collecting the status ticks produced for the given interval, refreshing the use
 * case's status once for each emitted tick.
 */
package app.core

class PeriodicUserStatusUpdate constructor(
    private val useCase: StatusUseCase,
    private val intervalMillis: Long
) {
    suspend operator fun invoke() {
        useCase.statusTicks(intervalMillis).collect {
            useCase.status.refresh()
        }
    }
}
