/*
 * Acts as a no-argument callback that records a cancel-dialog tap under the delete-account
 * analytics key through the activity's view model tracker.
 */
package app.core

import com.we.weshare.profile.delete.DeleteAccountActivity

class DeleteAccountClickHandler(val activity: DeleteAccountActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.tracker.track(
            TrackingEvent.CancelDialogTap,
            AnalyticsKeys.DeleteAccount
        )
    }
}
