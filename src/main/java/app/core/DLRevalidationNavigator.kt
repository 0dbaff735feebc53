/*
 * Declares the dialogs and screens of the licence revalidation as one contract, each call taking
 * the AppCompatActivity to show them from. A caller either picks a step itself or passes the
 * current ActionStatus, which may be null, to navigateByStatus and lets the implementation choose
 * the step.
 */
package app.core

import androidx.appcompat.app.AppCompatActivity
import com.we.weshare.account.data.ActionStatus
import com.we.weshare.core.model.DriversLicenseType

/** The licence revalidation's dialogs and screens (RevalidationNavigator implements it). */
interface DLRevalidationNavigator {
    fun showPermissionDialog(activity: AppCompatActivity, finishActivity: Boolean)
    fun showPermissionDialogOnAccept(activity: AppCompatActivity, finishActivity: Boolean)
    fun showRevalidationDialog(activity: AppCompatActivity, finishActivity: Boolean)
    fun showRejectedDialog(activity: AppCompatActivity)
    fun showCheckingDocuments(activity: AppCompatActivity, shouldRefreshUser: Boolean)
    fun showPermission(activity: AppCompatActivity)
    fun showVideoCall(activity: AppCompatActivity)
    fun showConfirmation(activity: AppCompatActivity, driversLicenseType: DriversLicenseType)
    fun navigateByStatus(activity: AppCompatActivity, revalidationStatus: ActionStatus?)
}
