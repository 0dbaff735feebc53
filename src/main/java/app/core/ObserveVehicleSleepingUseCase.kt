package app.core

import com.we.weshare.rental.bottomsheet.usecase.VehicleNotSleepingException

/**
 * The reserved vehicle asleep (not connected) on the journey bus's current journey; any other
 * journey fails with [VehicleNotSleepingException]. Whether the sleeping dialog offers to tag it
 * as unresponsive is the error-page feature flag, as for the waking vehicle.
 */
class ObserveVehicleSleepingUseCase(
    private val journeyBus: ActionStateSource,
    private val featureConfig: FeatureConfigService,
) {
    data class VehicleUnavailable(val enableTagVehicleAsUnresponsive: Boolean)

    operator fun invoke(): Single<VehicleUnavailable> =
        journeyBus.journeyObservable().firstOrError().flatMap { journey ->
            if (journey.isBookPending() && journey.vehicle?.isConnected == false) {
                Single.just(VehicleUnavailable(featureConfig.errorPage()))
            } else {
                Single.error(VehicleNotSleepingException)
            }
        }
}
