/*
 * Handles a failed cancel request by scheduling the view model's job-completion callback on its
 * result timer. It shows a generic error only when the journey error handler rules the error
 * unrecoverable.
 */
package app.core

import com.we.weshare.R

class CancelRequestErrorHandler(private val viewModel: CancelReservationViewModel) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        val callback = { viewModel.jobCompleted() }
        viewModel.resultTimer.schedule(viewModel.cancelRequestExecutionTime, viewModel.timeoutMillis, callback)
        if (!viewModel.journeyErrorHandler.isRecoverable(error)) {
            logError(viewModel.notificationManager, R.string.error_message)
        }
    }

}
