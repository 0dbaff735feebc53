/*
 * Builds a Completable that ends a vehicle selection. It reads the first journeyBus state and
 * picks a location and optional rental id from the rental status. It then reads the first
 * vehicleService selection and, when that yields a position holder, sends a bringToStation
 * request, with deselectVehicle.invoke() chained as the final step.
 */
package app.core

import io.reactivex.Completable


class VehicleDeselectionUseCase(
    private val rentalRepository: RentalRepository,
    private val vehicleService: MapStateHolder,
    private val journeyBus: ActionStateSource,
    private val deselectVehicle: VehicleServiceController,
) {

    fun observeVehicleDeselection(isUnlocked: Boolean): Completable {
        return journeyBus.states.firstOrError()
            .n(ResultMapper4.promotionErrorFilter)
            .l { rental ->
                val (rentalLocation, rentalId) = when (rental.status) {
                    // The when is used as a value for the destructuring, so every RentalStatus
                    // must be listed; UNLOCKED and COMPLETED use the rental's end location and its
                    // id.
                    RentalStatus.UNLOCKED,
                    RentalStatus.COMPLETED,
                    -> rental.endLocation.position.let {
                        LatLng(it.latitude, it.longitude)
                    } to rental.rentalId

                    // No id here, which later selects the bringToStation overload that takes no
                    // id.
                    RentalStatus.BOOKED,
                    RentalStatus.RESERVED,
                    -> rental.vehicle.position.let {
                        LatLng(it.latitude, it.longitude)
                    } to null

                    // These return early with a completed Completable, before the vehicle service
                    // is read.
                    RentalStatus.PAYMENT_FAILED,
                    RentalStatus.ABORTED,
                    RentalStatus.CANCELLED,
                    -> return@l Completable.complete()

                    // These fail with OnboardingCheckError.
                    RentalStatus.VALIDATION_REQUIRED,
                    RentalStatus.ACTION_REQUIRED,
                    RentalStatus.PENDING,
                    RentalStatus.UNKNOWN,
                    -> return@l Completable.error(OnboardingCheckError())

                    RentalStatus.RESERVATION_CANCELLED,
                    -> return@l Completable.complete()
                }
                vehicleService.observeState
                    .firstOrError()
                    .n { selectedVehicles ->
                        selectedVehicles.findSelected().includeLastScan()
                    }
                    .n { vehicle ->
                        vehicle.filterNotNull()
                            .e {
                                it.position.run {
                                    LatLng(latitude, longitude)
                                }
                            }
                    }
                    .l { holder: PositionHolder? ->
                        if (holder == null) {
                            // With no holder, the selection is cleared and no request is sent.
                            vehicleService.select(emptyList())
                            return@l Completable.complete()
                        }
                        // stationPosition stays null when the holder has none.
                        val earlyFinishRequest = RentalEarlyFinishRequest(
                            vehicleLocation = rentalLocation,
                            vehiclePosition = holder.position.position.toPoint(),
                            stationPosition = holder.stationPosition?.toPoint(),
                        )
                        (rentalId?.let { id ->
                            rentalRepository.bringToStation(id, earlyFinishRequest)
                        } ?: rentalRepository.bringToStation(earlyFinishRequest))
                    }.e { vehicleService.select(emptyList()) }
            }
            .e { deselectVehicle.invoke() }
    }
}
