package app.core

import androidx.lifecycle.MutableLiveData

/**
 * The renting sheet's flashlight control: the backend flashes the lights of the user's journey
 * vehicle, so the control is available while a journey with a vehicle runs.
 */
class FlashLightViewModel(private val journeyBus: ActionStateSource) : BaseViewModel2() {
    val flashAvailable = MutableLiveData(false)

    fun subscribe() {
        addDisposable(journeyBus.journeyObservable().subscribe({ journey ->
            flashAvailable.postValue(!journey.isIdle() && journey.vehicle != null)
        }, { AppLogger2.error(it, "Journey for the flashlight failed") }))
    }

    public override fun onCleared() = super.onCleared()
}
