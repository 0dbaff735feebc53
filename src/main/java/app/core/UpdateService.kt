package app.core

import androidx.lifecycle.MutableLiveData

/** The app's update state: [outdatedAppEvent] turns true when the backend refuses this app version. */
class UpdateService {
    private val outdatedApp = MutableLiveData(false)

    fun outdatedAppEvent(): MutableLiveData<Boolean> = outdatedApp
}
