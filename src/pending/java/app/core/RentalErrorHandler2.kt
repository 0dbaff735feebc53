package app.core

import com.we.weshare.R
import com.we.weshare.http.error.EndRentalException

class RentalErrorHandler2(
    private val viewModel: OpenCarViewModel
) : Function1<Throwable, Unit> {
    /**
     * The error flag is set first, whichever branch handles the error.
     */
    override fun invoke(it: Throwable) {
        viewModel.stopOverSpy.errorOccurred = true
        // An end-rental error shows a message for its code. Other errors go to journeyErrorHandler
        // first.
        when (it) {
            is EndRentalException ->
                RentalErrors.showErrorMessage(viewModel.notifier, it.code)

            else ->
                if (!viewModel.journeyErrorHandler.handle(it)) {
                    // Below the attempt limit a generic error shows; at the limit the open-car UI
                    // is hidden.
                    if (viewModel.stopOverSpy.attempts < viewModel.featureConfigService.maxAttempts()) {
                        AppUtils.logError(viewModel.notifier, R.string.error_message)
                    } else {
                        viewModel.uiEvents.publish(OpenCarState.Hidden.instance)
                    }
                }
        }
    }
}
