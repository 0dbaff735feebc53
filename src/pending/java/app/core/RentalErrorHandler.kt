/*
 * Decides whether a rental error is recoverable. The generic ErrorHandler gets the first chance.
 * An OngoingCommandException is always recoverable and may show a message looked up by its code.
 * Any other error refreshes vehicle and rental state and returns false.
 */
package app.core

import com.we.weshare.http.error.OngoingCommandException

class RentalErrorHandler(
    private val errorHandlerService: ErrorHandler,
    private val vehicleService: MapStateHolder,
    private val rentalRepository: RentalRepository,
    private val notificationManager: SnackBarHost,
) : ErrorPredicate {
    override fun isRecoverable(exception: Throwable): Boolean {
        if (errorHandlerService.handle(exception)) return true

        if (exception is OngoingCommandException) {
            // show the message registered for this command code, if there is one
            val messageId = ongoingCommandMessages[exception.code]
            if (messageId != null) {
                showNotification(notificationManager, messageId)
            }
            return true
        }

        vehicleService.refresh()
        // A failed rental refresh is only logged and does not change the result.
        rentalRepository.refresh().subscribeBy({ Log2.e(it) })

        return false
    }
}
