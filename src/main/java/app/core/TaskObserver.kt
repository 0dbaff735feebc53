package app.core

import android.content.Intent
import androidx.lifecycle.Observer
import app.core.DialogAction.DialogActionForResource
import app.core.DialogOptions.DialogOptionsForResource
import com.we.weshare.R
import com.we.weshare.account.data.ActionStatus
import com.we.weshare.dlrevalidation.ui.permission.DLPermissionActivity
import com.we.weshare.rental.map.util.dialogs.MapDialogsHandler

/**
 * The map dialogs handler's observer of the driving-licence revalidation state (id 0, on
 * DialogStateObserver.getRevalidationState), by the licence's status as
 * RevalidationNavigator.navigateByStatus (src/pending) maps it: a required or overdue
 * revalidation asks for it and Continue opens the permission screen; with no status on file the
 * revalidation dialog only informs. The rejected dialog (its texts and navigator) and the
 * checking-documents and video-call screens are in no file of the build: those states are logged.
 */
class TaskObserver(
    private val target: MapDialogsHandler.TaskDialogObserver,
    private val caseId: Int,
) : Observer<RevalidationDialogState> {
    override fun onChanged(value: RevalidationDialogState) {
        if (caseId != 0) throw IllegalArgumentException("TaskObserver($caseId) is not in the build")
        val activity = target.activity
        val status = when (value) {
            is RevalidationDialogState.Required -> value.status
            RevalidationDialogState.Rejected -> ActionStatus.REJECTED
            RevalidationDialogState.Missing -> null
        }
        when (status) {
            ActionStatus.OVERDUE, ActionStatus.REQUIRED -> AlertDialogFactory.create(activity,
                DialogOptionsForResource(R.string.driver_license_revalidation_permission_title,
                    R.string.driver_license_revalidation_permission_description),
                DialogActionForResource(titleRes = R.string.driver_license_revalidation_permission_button,
                    action = { activity.startActivity(Intent(activity, DLPermissionActivity::class.java)) })).show()
            null -> AlertDialogFactory.create(activity,
                DialogOptionsForResource(R.string.driver_license_revalidation_permission_label,
                    R.string.driver_license_revalidation_required_banner),
                DialogActionForResource(titleRes = R.string.registration_promo_dialog_ok_button)).show()
            else -> AppLogger2.log("licence revalidation $status: no dialog or screen in the build")
        }
    }
}
