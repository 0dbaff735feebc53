/*
 * Declares the commands that a license dialog host accepts, each taking the activity of type e.
 * They cover boolean setters for visibility, submit, loading and error flags, a license-type
 * setter, navigation callbacks and status display.
 */
package app.core

import androidx.appcompat.app.e
import com.we.weshare.account.data.ActionStatus
import com.we.weshare.core.model.DriversLicenseType

interface LicenseDialogActions {
    fun setDialogVisible(activity: e, visible: Boolean)

    fun setLicenseType(activity: e, driversLicenseType: DriversLicenseType)

    fun setSubmitEnabled(activity: e, enabled: Boolean)

    fun setLoading(activity: e, loading: Boolean)

    fun setError(activity: e, error: Boolean)

    fun onNext(activity: e)

    fun onBack(activity: e)

    fun onClose(activity: e)

    fun showStatus(activity: e, status: ActionStatus)
}
