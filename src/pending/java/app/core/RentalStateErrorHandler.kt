package app.core

/**
 * Logs the throwable and does not rethrow it.
 */
val RentalStateErrorHandler: OneArgFunction = { throwable ->
        AppLogger2.logger.error(throwable, "RentalState error")
    }
