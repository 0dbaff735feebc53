package app.core

/**
 * Declares no members, so construction only stores the three dependencies.
 */
class OnboardingCoordinator(
    private val getOnboardingStatus: GetOnboardingStatus,
    private val onboardingService: RentalStateStore,
    private val ioDispatcher: IoDispatcher
) {

}
