/*
 * Logs any throwable it is given as a RentalState error.
 */
package app.core

val RentalStateErrorHandler: Function1 = { throwable ->
        AppLogger2.logger.error(throwable, "RentalState error")
    }
