/*
 * Wraps FeatureService, passing its three services straight to the base constructor.
 */
package app.core

class FeatureRegistrationService(
    featureConfigService: FeatureConfigService,
    registrationRepository: RegistrationRepository,
    accountService: AccountService2
) : FeatureService(featureConfigService, registrationRepository, accountService)
