package app.core

/**
 * Error handler for rental state emissions: logs the error.
 */
object RentalStateErrorHandler2 : (Throwable) -> Unit {
    /**
     * Only logs and does not rethrow, so the caller continues.
     */
    override fun invoke(e: Throwable) {
        AppLogger2.logger.error(e, "RentalState error")
    }
}
