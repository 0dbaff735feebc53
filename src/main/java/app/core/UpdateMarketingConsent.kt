package app.core

/**
 * The marketing consent's update (RegistrationRepository.updateMarketingConsent) comes with the
 * registration repository that RegistrationState holds; its Koin definition
 * (PricingViewModelFactory2) passes a RegistrationState.
 */
typealias UpdateMarketingConsent = RegistrationState
