/*
 * Callback that ignores its string argument and shows the fixed end-of-trip feedback snackbar
 * through the view model's notification manager.
 */
package app.core

import com.we.weshare.R
import com.we.weshare.feedback.FeedbackViewModel

private class FeedbackSnackbarLambda(private val feedbackViewModel: FeedbackViewModel) : Function1<String, Unit> {
    override fun invoke(it: String) {
        feedbackViewModel.notificationManager.showMessage(R.string.feedback_endtrip_snackbar)
    }
}
