/*
 * Combines six ride-state streams into one Observable of RideStatus.
 */
package app.core

import io.reactivex.Observable

class VehicleStateObserver(
    val observeVehicleDeselectedUseCase: ObserveVehicleDeselectedUseCase,
    val observeVehicleSelectedUseCase: ObserveVehicleSelectedUseCase,
    val observeVehicleReservedUseCase: VehicleRentalEvents,
    val observeRideUseCase: RentalPriceUseCase,
    val observeStopOverUseCase: RentalQuoteUseCase,
    val observeVehicleStateLoadingUseCase: ObserveVehicleStateLoadingUseCase,
) {
    fun observeVehicleState(): Observable<RideStatus> {
        // mergeArray subscribes to all sources at once and emits items as they arrive, so order
        // follows timing; an error from any source ends the merged stream, which completes only
        // after every source completes.
        return Observable.mergeArray(
            observeVehicleDeselectedUseCase.invoke(),
            observeVehicleSelectedUseCase.invoke(),
            observeVehicleReservedUseCase.observeRentals(),
            observeRideUseCase.invoke(),
            observeStopOverUseCase.invoke(),
            observeVehicleStateLoadingUseCase.invoke(),
        )
    }
}
