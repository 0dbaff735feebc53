package app.core

/** Logs a failed after-journey stream of the map (DispatchRunnable case 5). */
object AfterJourneyErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppLogger2.error(e, "after-journey actions failed")
    }
}
