/*
 * Shows a PIN-reset error dialog through the deep-link view model, then passes the same error on
 * to the view model's error handler service.
 */
package app.core

import com.we.weshare.R
import com.we.weshare.http.error.PinResetException

internal class ResetPinErrorHandler(private val viewModel: DeepLinkViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // A PinResetException selects the invalid-PIN title, text and button; any other Throwable
        // gets the unknown-error set.
        viewModel.navigationEvents.value = if (error is PinResetException) {
            DeepLinkViewModel.DeepLinkEvent.ShowPinResetDialog(
                R.string.reset_pin_error_invalid_title,
                R.string.reset_pin_error_invalid_description,
                R.string.reset_pin_error_invalid_ok
            )
        } else {
            DeepLinkViewModel.DeepLinkEvent.ShowPinResetDialog(
                R.string.reset_pin_error_unknown_title,
                R.string.reset_pin_error_unknown_description,
                R.string.reset_pin_error_unknown_ok
            )
        }
        // This runs after the dialog event is set, so the event is already posted even if handling
        // fails.
        viewModel.errorHandlerService.handle(error)
    }
}
