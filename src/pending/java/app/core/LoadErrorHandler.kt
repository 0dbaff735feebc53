/*
 * On a thrown error, sets the owner's isUnlocked to false, passes the error to its error handler
 * service, shows the generic error message and then resets the PIN.
 */
package app.core

import com.we.weshare.R

class LoadErrorHandler(
    private val owner: PinCreationViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        owner.isUnlocked.value = false
        owner.errorHandlerService.handleError(
            throwable
        )
        owner.notificationManager.showFormattedMessage(
            format = R.string.error_message
        )
        owner.resetPin()
    }
}
