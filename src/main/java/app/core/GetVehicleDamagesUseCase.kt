package app.core

import kotlinx.coroutines.rx2.awaitFirst

class GetVehicleDamagesUseCase(
    private val assetsApi: RentalApi2,
    private val journeyBus: ActionStateSource
) {

    /**
     * Reads only the first journey emitted, then fetches damages for its vehicle (by its id and
     * service id, the query the assets API takes). A journey without a vehicle returns Error
     * rather than throwing.
     */
    suspend operator fun invoke() : DamageResult {
        val currentJourney = journeyBus.journeyObservable().distinctUntilChanged().awaitFirst()
        val vehicle = currentJourney.vehicle
            ?: return DamageResult.Error(
                error = IllegalStateException("Vehicle can't be null")
            )
        return when (val result = assetsApi.getVehicleDamages(vehicle.id, vehicle.serviceId)) {
            is Result.Success -> DamageResult.Success(damages = result.value)
            is Result.Failure -> DamageResult.Error(error = result.error)
        }
    }
}
