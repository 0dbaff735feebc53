/*
 * Pairs whether onboarding should be shown with the onboarding vehicle.
 */
package app.core

data class OnboardingStatus(
    val shouldShowOnboarding: Boolean,
    val onboardingVehicle: OnboardingVehicle
)
