package app.core

/**
 * Error handler for rental state emissions: logs the error.
 */
object RentalStateErrorHandler : (Throwable) -> Unit {
    /**
     * Only logs and does not rethrow, so the caller continues.
     */
    override fun invoke(e: Throwable) {
        Logger.error(e, "RentalState error")
    }
}
