/*
 * Bundles a rental state store with a date-time provider, exposed as Java fields.
 */
package app.core

class OnboardingContext(
    @JvmField val onboardingService: RentalStateStore,
    @JvmField val clock: DateTimeProvider
)
