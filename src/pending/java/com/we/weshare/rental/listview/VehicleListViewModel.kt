package com.we.weshare.rental.listview

import androidx.lifecycle.LifecycleOwner
import app.core.BaseViewModel
import app.core.BooleanStateSource
import app.core.ErrorHandler
import app.core.LiveEvent
import app.core.MapStateHolder
import app.core.NearbyVehicleCombiner
import app.core.ObservableBuilder
import app.core.TrackingService
import app.core.VehicleDependencies
import app.core.VehicleDetails
import app.core.subscribeSkipEmpty
import app.core.dk1
import app.core.l54
import app.core.nd1

class VehicleListViewModel(
    getNearestVehicles: VehicleDependencies,
    private val vehicleService: MapStateHolder,
    private val errorHandlerService: ErrorHandler,
    private val trackingService: TrackingService,
    private val networkService: BooleanStateSource
) : BaseViewModel(), nd1 {

  val events = LiveEvent<Event>()
  val networkUnavailable = LiveEvent<Boolean>()
  val vehicles = l54<List<VehicleDetails>>().apply { l(emptyList()) }
  private var disposable: dk1? = null

  init {
    // The first list is emitted only once both location and nearby vehicles have emitted. Repeats
    // of an equal list are dropped, and errors go to the error handler.
    ObservableBuilder
        .combineLatest(
            getNearestVehicles.locationService.locationUpdates(),
            getNearestVehicles.vehicleService.nearbyVehicles(),
            NearbyVehicleCombiner(getNearestVehicles)
        )
        .distinctUntilChanged()
        .subscribeSkipEmpty({ errorHandlerService.handle(it) }) { vehicles.m(it) }
        .delegate()
  }

  // Follows network availability, starting from the current state
  override fun b(owner: LifecycleOwner) {
    disposable = networkService.enabledFlow()
        .startWith(networkService.isChecked())
        .subscribeSkipEmpty { networkUnavailable.post(!it) }
  }

  // Stops following network availability
  override fun E(owner: LifecycleOwner) {
    // This is null when no subscription was made. Each new subscription replaces the stored one.
    disposable?.dispose()
  }

  sealed class Event {
    object Finished : Event()
  }
}
