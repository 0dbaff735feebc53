package app.core

/**
 * Carries the rental state store and clock together as one dependency.
 */
class OnboardingContext(
    val onboardingService: RentalStateStore,
    val clock: DateTimeProvider
)
