package app.core

import io.reactivex.Observable

/**
 * Maps the journey bus's journeys (the user's rental) to onboarding states: the journey's vehicle
 * as its top-view image, none while no journey runs.
 */
class VehicleOnboardingRepository(
    private val vehicleRentalRepository: ActionStateSource
) {
    /**
     * Equal consecutive rental updates are dropped before mapping, but distinct rentals can still
     * map to equal states.
     */
    fun observeState(): Observable<State> {
        return vehicleRentalRepository.journeyObservable().distinctUntilChanged().map(
                 ResultMapper4.rentalStateMapper)
    }

    sealed class State {
        object Initial : State()
        data class Image(val onboardingVehicle: OnboardingVehicle) : State()
    }
}
