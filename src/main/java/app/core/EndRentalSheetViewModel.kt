package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The view model that EndRentalDialogFragment and LockingProgressDialogFragment share through the
 * activity: the end request with the parking-zone check, then the keyless lock, which ends the
 * journey on the backend (endTrip; cancelBooking for a journey still booked); an ended trip goes to
 * the map's after-journey actions, which show its summary, as the other version does. The map part's
 * app/core/EndRentalViewModel.kt (src/pending: EndRentalUiState, EndRentalEvent) is another version.
 */
class EndRentalViewModel(
    private val journeyBus: ActionStateSource,
    private val rentalRepository: RentalRepository,
    areas: RentalApi2,
    private val afterJourneyService: core.AfterJourneyService,
    private val cityService: CityService,
) : BaseViewModel2() {

    sealed class Event {
        /** Told to the host first; no journey is ended outside the parking zone. */
        data class EndRentalRequest(val isOutsideParkingZone: Boolean, val isCancel: Boolean) : Event()
        object StartKeyLessLock : Event()
    }

    enum class UiState { LOCKING, TRY_AGAIN, SUCCESS }

    val events = EventQueue<Event>()
    val uiState: LiveData<UiState> = MutableLiveData()
    val isOutsideParkingZone: LiveData<Boolean> = MutableLiveData(false)

    init {
        // The place of each journey's vehicle against the city's home zones, again whenever the place
        // changes (the car moves, the next rental); while they are not loaded it counts as inside.
        addDisposable(
            journeyBus.journeyObservable().filter { it.vehicle != null }.map { it.vehicle!! }
                .distinctUntilChanged { vehicle -> vehicle.cityId to vehicle.location }
                .switchMapSingle { vehicle ->
                    areas.getAreasOfOperation(vehicle.cityId).map { !isInParkingZone(vehicle.location, it) }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (isOutsideParkingZone as MutableLiveData).value = it }, { AppLogger2.log("home zone: $it") })
        )
    }

    /** The sheet's end button. */
    fun endRental() {
        addDisposable(journeyBus.journeyObservable().firstOrError().subscribe({ journey ->
            val outside = isOutsideParkingZone.value == true
            events.post(Event.EndRentalRequest(outside, journey.isBookPending()))
            if (!outside) {
                events.post(Event.StartKeyLessLock)
                lock(journey)
            }
        }, { AppLogger2.log("end rental: $it") }))
    }

    /** The locking sheet's retry after a failed lock. */
    fun retry() {
        addDisposable(journeyBus.journeyObservable().firstOrError().subscribe(::lock) { AppLogger2.log("lock: $it") })
    }

    private fun lock(journey: Journey) {
        val state = uiState as MutableLiveData
        state.value = UiState.LOCKING
        val id = journey.id.orEmpty()
        val booking = journey.isBookPending()
        addDisposable(
            (if (booking) rentalRepository.cancelJourney(id, false) else rentalRepository.endJourney(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    state.value = UiState.SUCCESS
                    if (!booking) afterJourneyService.setTripCompletedIndicator(journey, cityService.getSelectedCity()?.cityName.orEmpty())
                }, { state.value = UiState.TRY_AGAIN })
        )
    }

    private companion object {
        /** Inside some allowed area and in no forbidden one. */
        fun isInParkingZone(at: WeLocation, areas: List<AreaOfOperation>): Boolean =
            areas.any { !it.forbidden && contains(it.area, at) } && areas.none { it.forbidden && contains(it.area, at) }

        /** Ray casting over the polygon's corners. */
        fun contains(polygon: List<WeLocation>, at: WeLocation): Boolean {
            var inside = false
            var j = polygon.lastIndex
            for (i in polygon.indices) {
                val a = polygon[i]
                val b = polygon[j]
                if ((a.latitude > at.latitude) != (b.latitude > at.latitude) &&
                    at.longitude < (b.longitude - a.longitude) * (at.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude
                ) inside = !inside
                j = i
            }
            return inside
        }
    }
}
