/*
 * Routes the driver's license revalidation flow. Dialog methods pass a dialog type and callbacks
 * to RevalidationDialogBuilder, while the show methods start the flow's activities directly from
 * the given activity. navigateByStatus maps an ActionStatus to one of these entry points, and the
 * rejected dialog passes its extra buttons to DLRevalidationRejectedNavigator.
 */
package app.core

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.core.RevalidationDialogType.PERMISSION
import app.core.RevalidationDialogType.PERMISSION_ON_ACCEPT
import app.core.RevalidationDialogType.REJECTED
import app.core.RevalidationDialogType.REVALIDATION
import com.we.weshare.account.data.ActionStatus
import com.we.weshare.core.model.DriversLicenseType
import com.we.weshare.dlrevalidation.ui.checkingdocuments.DLRevalidationCheckingDocumentsActivity
import com.we.weshare.dlrevalidation.ui.confirmation.DLRevalidationConfirmationActivity
import com.we.weshare.dlrevalidation.ui.permission.DLPermissionActivity
import com.we.weshare.dlrevalidation.ui.videocall.DLRevalidationVideoCallActivity

internal class RevalidationNavigator(
    private val revalidationDialogBuilder: RevalidationDialogBuilder,
    private val dlRevalidationRejectedNavigator: DLRevalidationRejectedNavigator
) : DLRevalidationNavigator {

    /**
     * The builder's callback starts the permission screen and, when finishActivity is true,
     * finishes the caller afterwards so it leaves the back stack.
     */
    override fun showPermissionDialog(activity: AppCompatActivity, finishActivity: Boolean) {
        revalidationDialogBuilder.show(PERMISSION, activity) {
            activity.startActivity(Intent(activity, DLPermissionActivity::class.java))
            if (finishActivity) {
                activity.finish()
            }
        }
    }

    /**
     * Works like showPermissionDialog and differs only in the PERMISSION_ON_ACCEPT dialog type the
     * builder receives.
     */
    override fun showPermissionDialogOnAccept(activity: AppCompatActivity, finishActivity: Boolean) {
        revalidationDialogBuilder.show(PERMISSION_ON_ACCEPT, activity) {
            activity.startActivity(Intent(activity, DLPermissionActivity::class.java))
            if (finishActivity) {
                activity.finish()
            }
        }
    }

    /**
     * This callback starts no screen; it only finishes the caller when finishActivity is true.
     */
    override fun showRevalidationDialog(activity: AppCompatActivity, finishActivity: Boolean) {
        revalidationDialogBuilder.show(REVALIDATION, activity) {
            if (finishActivity) {
                activity.finish()
            }
        }
    }

    /**
     * The secondary button runs detachBaseContext and the tertiary button runs attachBaseContext
     * on the rejected navigator, each with this activity.
     */
    override fun showRejectedDialog(activity: AppCompatActivity) {
        revalidationDialogBuilder.show(
            REJECTED,
            activity,
            onSecondaryButtonClicked = {
                dlRevalidationRejectedNavigator.detachBaseContext(activity)
            },
            onTertiaryButtonClicked = {
                dlRevalidationRejectedNavigator.attachBaseContext(activity)
            }
        )
    }

    override fun showCheckingDocuments(activity: AppCompatActivity, shouldRefreshUser: Boolean) {
        activity.startActivity(
            Intent(activity, DLRevalidationCheckingDocumentsActivity::class.java).apply {
                // The flag carries shouldRefreshUser, and the checking-documents screen must read
                // it under this exact key.
                putExtra("is_from_video_call", shouldRefreshUser)
            }
        )
    }

    override fun showPermission(activity: AppCompatActivity) =
        activity.startActivity(Intent(activity, DLPermissionActivity::class.java))

    override fun showVideoCall(activity: AppCompatActivity) =
        activity.startActivity(Intent(activity, DLRevalidationVideoCallActivity::class.java))

    override fun showConfirmation(activity: AppCompatActivity, driversLicenseType: DriversLicenseType) {
        activity.startActivity(
            Intent(activity, DLRevalidationConfirmationActivity::class.java).apply {
                // putExtra needs the license type to be Serializable or Parcelable, and the
                // confirmation screen reads it as "dl_type".
                putExtra("dl_type", driversLicenseType)
            }
        )
    }

    /**
     * Every branch passes false for finishActivity, so the caller stays open. For example, OVERDUE
     * shows the PERMISSION dialog and REQUIRED shows PERMISSION_ON_ACCEPT.
     */
    override fun navigateByStatus(
        activity: AppCompatActivity,
        revalidationStatus: ActionStatus?
    ) = when (revalidationStatus) {
        ActionStatus.PENDING -> showCheckingDocuments(activity, false)
        ActionStatus.VIDEO_CALL_REQUIRED -> showVideoCall(activity)
        ActionStatus.OVERDUE -> showPermissionDialog(activity, false)
        ActionStatus.REQUIRED -> showPermissionDialogOnAccept(activity, false)
        ActionStatus.REJECTED -> showRejectedDialog(activity)
        // A missing status shows the revalidation dialog, and any status not listed falls to else
        // and does nothing.
        null -> showRevalidationDialog(activity, false)
        else -> Unit
    }

}
