package app.core

/**
 * Maps vehicle rental updates to onboarding states.
 */
class VehicleOnboardingRepository(
    private val vehicleRentalRepository: VehicleRentalRepository
) {
    /**
     * Equal consecutive rental updates are dropped before mapping, but distinct rentals can still
     * map to equal states.
     */
    fun observeState(): StateStream<State> {
        return vehicleRentalRepository.observeRentals().distinctUntilChanged().map(
                 ResultMapper4.rentalStateMapper)
    }

    sealed class State {
        object Initial : State()
        data class Image(val onboardingVehicle: OnboardingVehicle) : State()
    }
}
