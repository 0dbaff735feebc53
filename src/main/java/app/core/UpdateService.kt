package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.appupdate.AppUpdateManager
import com.we.weshare.http.error.OutdatedAppException

/**
 * Whether the store has a newer version of the app (the map's update dialog): asks the update
 * manager once, on the first read of [updateState]; true while an update is available
 * (availability 2, as the help screen reads it). [outdatedAppEvent] turns true when the backend
 * refuses this app version.
 */
class UpdateService(private val appUpdateManager: AppUpdateManager, private val versionCheck: VersionCheckProvider) {

    private val state = MutableLiveData<Boolean>()
    private var asked = false
    private var checked = false
    private val outdatedApp = MutableLiveData(false)

    fun updateState(): LiveData<Boolean> {
        if (!asked) {
            asked = true
            appUpdateManager.appUpdateInfo.addOnSuccessListener { state.value = it.updateAvailability() == 2 }
        }
        return state
    }

    fun outdatedAppEvent(): MutableLiveData<Boolean> = outdatedApp

    /**
     * The welcome screen's update prompt: runs the backend's version check once (until [clear]);
     * an OutdatedAppException turns [outdatedAppEvent] true, which this returns. Other errors
     * leave it as it is.
     */
    fun updateAvailability(): LiveData<Boolean> {
        if (!checked) {
            checked = true
            versionCheck.checkVersionFunction().subscribe({}, { if (it is OutdatedAppException) outdatedApp.postValue(true) })
        }
        return outdatedApp
    }

    /** Forgets that it asked, so the next read asks again. */
    fun clear() {
        asked = false
        checked = false
    }
}
