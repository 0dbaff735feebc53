package app.core

import androidx.lifecycle.MutableLiveData
import com.we.weshare.R

/**
 * The renting sheet's flashlight control: the backend flashes the lights of the user's journey
 * vehicle, so the control is available while a journey with a vehicle runs, and not while a
 * flash is asked for.
 */
class FlashLightViewModel(
    private val journeyBus: ActionStateSource,
    private val rentalRepository: RentalRepository,
    private val notificationManager: SnackBarHost,
) : BaseViewModel2() {
    val flashAvailable = MutableLiveData(false)
    @Volatile
    private var journeyWithVehicle = false

    fun subscribe() {
        addDisposable(journeyBus.journeyObservable().subscribe({ journey ->
            journeyWithVehicle = !journey.isIdle() && journey.vehicle != null
            flashAvailable.postValue(journeyWithVehicle)
        }, { AppLogger2.error(it, "Journey for the flashlight failed") }))
    }

    /** The flashlight button: the banner tells whether the lights flashed. */
    fun activateFlashLight() {
        addDisposable(rentalRepository.activateFlashlights()
            .doOnSubscribe { flashAvailable.value = false }
            .doFinally { flashAvailable.value = journeyWithVehicle }
            .subscribe({ notificationManager.showFormattedMessage(R.string.banner_flashlights_success) },
                { logError(notificationManager, R.string.error_car_flashlights) }))
    }

    public override fun onCleared() = super.onCleared()
}
