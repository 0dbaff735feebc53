/*
 * Handles rental failures for OpenCarViewModel. It flags the stop-over tracker as failed, shows
 * end-rental errors directly, and for other unrecoverable errors either logs a generic message or
 * hides the open-car UI.
 */
package app.core

import com.we.weshare.R
import com.we.weshare.http.error.EndRentalException

class RentalErrorHandler2(
    private val viewModel: OpenCarViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        // Set before the branch, so recoverable errors are flagged as well.
        viewModel.stopOverSpy.hadError = true
        // An end-rental error shows its message. Other errors go to journeyErrorHandler first.
        when (it) {
            is EndRentalException ->
                viewModel.notificationManager.showError(it)

            else ->
                if (!viewModel.journeyErrorHandler.isRecoverable(it)) {
                    // Below the configured poll count the generic error is logged, and once the
                    // count reaches it the state becomes Hidden. With a limit of 3, counts 0 to 2
                    // log and 3 hides.
                    if (viewModel.stopOverSpy.count < viewModel.featureConfigService.endStopOverPollCount()) {
                        logError(viewModel.notificationManager, R.string.error_message)
                    } else {
                        viewModel.uiEvents.value = OpenCarViewModel.OpenCarState.Hidden
                    }
                }
        }
    }
}
