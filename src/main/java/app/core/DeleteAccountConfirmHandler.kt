package app.core

import android.content.Intent
import com.we.weshare.profile.delete.DeleteAccountActivity
import com.we.weshare.profile.delete.DeletingAccountActivity

/**
 * The confirmation dialog's delete button: records the tap and opens the deleting screen, which
 * deletes the account.
 */
class DeleteAccountConfirmHandler(val activity: DeleteAccountActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.tracker.track(TrackingEvent.DeleteAccountDialogTap, AnalyticsKeys.DeleteAccount)
        activity.startActivity(Intent(activity, DeletingAccountActivity::class.java))
    }
}
