package app.core

class GetVehicleDamagesUseCase(
    private val assetsApi: RentalApi2,
    private val journeyBus: ActionStateSource
) {

    /**
     * Reads only the first journey emitted, then fetches damages for its vehicle. A missing
     * journey or vehicle returns Failure rather than throwing.
     */
    suspend operator fun invoke() : DamageResult {
        val currentJourney = journeyBus.journeyObservable().distinctUntilChanged().first()
            ?: return DamageResult.Failure(
                error = IllegalStateException("Journey can't be null")
            )
        val vehicle = currentJourney.vehicle
            ?: return DamageResult.Failure(
                error = IllegalStateException("Vehicle can't be null")
            )
        return when (val result = assetsApi.getVehicleDamages(vehicle.id, vehicle.plate)) {
            is Result.Success -> DamageResult.Success(result = result.data)
            is Result.Error -> DamageResult.Failure(error = result.error)
        }
    }
}
