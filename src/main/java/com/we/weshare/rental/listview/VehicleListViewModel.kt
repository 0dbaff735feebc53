/*
 * Holds the nearby-vehicle list and passes vehicle selection and network state to the list screen.
 * Each location or vehicle update is joined by the combiner with the latest value of the other
 * stream. Repeated equal results are dropped, and each new result is posted to vehicles, while
 * errors go to the error handler. The base class disposes the vehicle subscription, but the
 * network subscription lasts only from the owner's onStart to its onStop.
 */
package com.we.weshare.rental.listview

import android.location.Location
import androidx.lifecycle.LifecycleOwner
import app.core.BaseViewModel
import app.core.BooleanStateSource
import app.core.ErrorHandler
import app.core.LiveEvent
import app.core.MapStateHolder
import app.core.NearbyVehicleCombiner
import app.core.TrackingService
import app.core.VehicleDependencies
import app.core.VehicleDetails
import app.core.VehicleInfo
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.Disposable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.DefaultLifecycleObserver

class VehicleListViewModel(
    getNearestVehicles: VehicleDependencies,
    private val vehicleService: MapStateHolder,
    private val errorHandlerService: ErrorHandler,
    private val trackingService: TrackingService,
    private val networkService: BooleanStateSource
) : BaseViewModel(), DefaultLifecycleObserver {

  val events = LiveEvent<Event>()
  val networkUnavailable = LiveEvent<Boolean>()
  /**
   * Starts empty, so observers see an empty list before the first combined result.
   */
  val vehicles = MutableLiveData<List<VehicleDetails>>().apply { value = emptyList() }
  private var disposable: Disposable? = null

  init {
    // combineLatest emits nothing until both the location stream and the vehicle stream have
    // produced a value.
    Observable
        .combineLatest(
            getNearestVehicles.locationService.observeLocation(),
            getNearestVehicles.vehicleService.observeVehicles(),
            NearbyVehicleCombiner<Location, List<VehicleInfo>, List<VehicleDetails>>(getNearestVehicles)
        )
        .distinctUntilChanged()
        .subscribeBy({ errorHandlerService.handle(it) }) { vehicles.postValue(it) }
        .let { addDisposable(it) }
  }

  // Follows network availability, starting from the current state
  override fun onStart(owner: LifecycleOwner) {
    // The value is inverted because the event reports that the network is unavailable, so a
    // current state of true posts false. The field is reassigned on every start.
    disposable = networkService.enabledFlow()
        .startWith(networkService.isChecked())
        .subscribeBy { networkUnavailable.post(!it) }
  }

  // Stops following network availability
  override fun onStop(owner: LifecycleOwner) {
    disposable?.dispose()
  }

  // A row's vehicle is selected on the map, and the list closes.
  fun onVehicleSelected(vehicle: VehicleInfo) {
    vehicleService.selectVehicle(vehicle)
    // Finished makes the activity close after the selection has been stored.
    events.post(Event.Finished)
  }

  sealed class Event {
    object Finished : Event()
  }
}
