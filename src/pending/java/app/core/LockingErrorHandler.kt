/*
 * Retry action for the end-rental locking error, escalating on the fragment view model's retry
 * count. Each invocation reads the error from the captured retry state. The first two counts retry
 * with distinct tracking events, and any later count calls support instead.
 */
package app.core

import com.we.weshare.rental.bottomsheet.action.endrental.locking.LockingProgressDialogFragment

class LockingErrorHandler(
    private val fragment: LockingProgressDialogFragment,
    private val callback: EndRentalViewModel.EndRentalUiState.ShowEndRentalRetry
) : () -> Unit {

    override fun invoke() {
        val fragment = fragment
        val viewModel = fragment.viewModel
        val callback = callback
        val error = callback.throwable
        val retryCount = viewModel.retryCount
        // Counts 0 and 1 pick TryAgainTap and TryAgain2Tap. Any other value, negatives included,
        // falls to the support branch.
        when (retryCount) {
            0 -> viewModel.retryAfterError(
                error = error,
                event = TrackingEvent.TryAgainTap
            )

            1 -> viewModel.retryAfterError(
                error = error,
                event = TrackingEvent.TryAgain2Tap,
            )

            else -> {
                // The support call is made before the error is tracked with the MapCardOnAnswer
                // properties.
                viewModel.supportCaller.call()
                viewModel.trackingService.trackError(
                    event = TrackingEvent.CallSupportTapOther,
                    eventProperties = AnalyticsKeys.MapCardOnAnswer,
                    throwable = error
                )
            }
        }
    }
}
