package core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The map's shared state between the map screen's view models (set from any thread): whether the map has loaded,
 * whether its camera rests, and whether it follows the camera updates of the view model.
 */
class MapService {
    private val loaded = MutableLiveData(false)
    private val cameraIdle = MutableLiveData(true)
    private val active = MutableLiveData(true)

    val mapLoaded: LiveData<Boolean> get() = loaded

    val isCameraIdle: LiveData<Boolean> get() = cameraIdle

    val isActive: LiveData<Boolean> get() = active

    fun setMapLoaded(isLoaded: Boolean) {
        loaded.postValue(isLoaded)
    }

    fun setCameraIdle(idle: Boolean) {
        cameraIdle.postValue(idle)
    }

    fun setActive(isActive: Boolean) {
        active.postValue(isActive)
    }
}
