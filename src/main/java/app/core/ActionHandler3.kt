package app.core

import com.google.android.gms.maps.model.LatLngBounds
import com.we.weshare.rental.bottomsheet.info.RentalInfoViewModel
import com.we.weshare.rental.map.WeShareMapViewModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Case 14 (apply: the map's initial camera for the journey status), case 19 (accept: the price
 * packages' launch trigger opens the rental info sheet's package selector) and case 22 (accept:
 * bounds for the map camera) of the merged handlers; the other cases wait in
 * src/pending/java/app/core/ActionHandler3.java until their types are in the build, and throw here.
 */
class ActionHandler3<T : Any, R : Any>(val target: Any, val caseId: Int) : Function<T, R>, Consumer<T> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: T): R {
        check(caseId == 14) { "ActionHandler3($caseId) is not in the build" }
        val journeyDependencies = target as JourneyDependencies
        val status = value as Journey.JourneyStatus
        val camera: SingleSource<MapCameraState> = journeyDependencies.locationTrackingUseCase.observeLocation().flatMap { location ->
            // Without a journey the camera moves to the vehicle nearest to the user; an empty
            // vehicle list fails with AppException; every other status leaves the camera idle.
            if (status == Journey.JourneyStatus.IDLE) {
                journeyDependencies.vehicleService.observeVehicles().firstOrError().map { vehicles ->
                    val nearest = vehicles.minByOrNull { location.distanceTo(it.location.toLocation()) }
                        ?: throw AppException("vehicle list is empty")
                    MapCameraState.MoveTo(nearest.location)
                }
            } else {
                Single.just(MapCameraState.Idle)
            }
        }
        return camera as R
    }

    override fun accept(value: T) {
        if (caseId == 19) {
            val trigger = value as PricePackagesLaunchTrigger
            if (trigger.launch) (target as RentalInfoViewModel).openPackageSelector(trigger.fromReservation)
            return
        }
        check(caseId == 22) { "ActionHandler3($caseId) is not in the build" }
        val viewModel = target as WeShareMapViewModel
        // The current map padding is applied to the bounds.
        viewModel.routeStateSubject.value = MapBounds.create(value as LatLngBounds, viewModel.mapPaddingSubject.value)
    }
}
