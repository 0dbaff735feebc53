/*
 * Groups the registration repository, auth handler, account service, update callback and feature
 * config into one read-only value.
 */
package app.core

class RegistrationDependencies(
    val registrationRepository: RegistrationRepository,
    val authRepository: ExternalLinkHandler,
    val accountService: AccountService,
    val firebaseManagerUtil: UpdateCallback,
    val featureConfigService: FeatureConfigService
)
