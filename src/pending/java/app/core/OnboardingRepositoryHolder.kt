package app.core

/**
 * Only holds a NetworkServiceProvider under the onboardingRepository name.
 */
class OnboardingRepositoryHolder(
    val onboardingRepository: NetworkServiceProvider
)
