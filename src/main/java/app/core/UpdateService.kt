package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Whether the store has a newer version of the app (the map's update dialog): asks the update
 * manager once, on the first read of [updateState]; true while an update is available
 * (availability 2, as the help screen reads it).
 */
class UpdateService(private val configManager: ConfigManager) {

    private val state = MutableLiveData<Boolean>()
    private var asked = false

    fun updateState(): LiveData<Boolean> {
        if (!asked) {
            asked = true
            configManager.appUpdateInfo.addOnSuccessListener { state.value = it.updateAvailability() == 2 }
        }
        return state
    }

    /** Forgets that it asked, so the next read asks again. */
    fun clear() {
        asked = false
    }

    private val outdatedApp = MutableLiveData(false)

    /** Turns true when the backend refuses this app version (a booking answered with code 1013). */
    fun outdatedAppEvent(): MutableLiveData<Boolean> = outdatedApp
}
