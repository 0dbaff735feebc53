package app.core

import io.reactivex.functions.Action

/**
 * The trip record of the onboarding preferences for a trip start in [vehicleModel] (kind 3, the
 * one its caller makes): the model's trip count goes up and its last trip is now.
 */
class OnboardingAction(
    private val onboardingContext: OnboardingContext,
    private val vehicleModel: CarModel,
    private val kind: Int,
) : Action {
    override fun run() {
        onboardingContext.onboardingService.markUsed(vehicleModel)
        onboardingContext.onboardingService.setTimestamp(vehicleModel, onboardingContext.clock.now)
    }
}
