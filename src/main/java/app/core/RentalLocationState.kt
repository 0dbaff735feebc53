package app.core

import io.reactivex.Maybe
import java.util.concurrent.TimeUnit

/**
 * Both dependencies are fixed at construction and cannot be reassigned.
 */
class RentalLocationState(
    val locationService: LocationSource,
    val vehicleRentalRepository: VehicleRentalRepository
) {
    /**
     * How the reserved vehicle can be opened: without a vehicle or a location of the device,
     * [RentalMode.Connected]; a vehicle still waking up, [RentalMode.VehicleConnecting]; an asleep
     * one, [RentalMode.VehicleSleeping]; else [RentalMode.Disconnected] (opened through the
     * backend after authentication).
     */
    operator fun invoke(): Single<RentalMode> =
        vehicleRentalRepository.getRentals().firstOrError().flatMap { rental ->
            val journey = (rental as? Rental.Reserved)?.journey
            val vehicle = journey?.vehicle
            if (journey == null || vehicle == null) return@flatMap Single.just<RentalMode>(RentalMode.Connected)
            locationService.observeLocation().firstElement()
                .timeout(LOCATION_WAIT_SECONDS, TimeUnit.SECONDS, Maybe.empty())
                .map { _ ->
                    val image = ResultMapper4.rentalStateMapper.apply(journey) as VehicleOnboardingRepository.State.Image
                    when {
                        journey.isOnBookWaiting() -> RentalMode.VehicleConnecting(image.onboardingVehicle)
                        !vehicle.isConnected -> RentalMode.VehicleSleeping(image.onboardingVehicle)
                        else -> RentalMode.Disconnected
                    }
                }
                .toSingle(RentalMode.Connected)
        }

    private companion object {
        const val LOCATION_WAIT_SECONDS = 5L
    }
}
