package app.core

import androidx.lifecycle.Observer
import com.we.weshare.account.data.ActionStatus
import com.we.weshare.rental.map.util.dialogs.MapDialogsHandler
import org.koin.android.ext.android.get

/**
 * The map dialogs handler's observer of the driving-licence revalidation state (id 0, on
 * DialogStateObserver.getRevalidationState): the licence's status, as
 * [DLRevalidationNavigator.navigateByStatus] maps it (a rejected revalidation shows the rejected
 * dialog, none on file yet the revalidation dialog).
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
        activity.get<DLRevalidationNavigator>().navigateByStatus(activity, status)
    }
}
