/*
 * Publishes the vehicle nearest to the latest location. Each time the location or the vehicle list
 * emits, distances are recomputed through LocationStore, and the closest result is pushed to
 * nearestVehicleSubject unless it equals the previous one. An error goes to ErrorHandler and ends
 * the stream.
 */
package app.core

import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class NearestVehicleTracker(
    vehicleService: MapStateHolder,
    private val navigationService: LocationStore,
    locationService: LocationSource,
    errorHandlerService: ErrorHandler
) {
    val nearestVehicleSubject = BehaviorSubject<NearestResult<VehicleInfo>>()

    init {
        Observables.combineLatest(locationService.observeLocation(), vehicleService.observeVehicles()) { l, v ->
            val vehicleDistances = v.map { it to navigationService.getDistanceMeters(it.id, l) }
            // An empty vehicle list gives nearest = null. On a tie, the first vehicle with the
            // minimum distance wins.
            NearestResult(nearest = vehicleDistances.minByOrNull { it.second }?.first)
        }
            .distinctUntilChanged()
            .subscribeBy(
                onError = { errorHandlerService.handle(it) },
                onNext = { nearestVehicleSubject.onNext(it) })
    }
}
