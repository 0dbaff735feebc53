package app.core

/**
 * Returns whether the driver's license revalidation is enabled.
 */
suspend fun isDriversLicenseRevalidationEnabled(
    anonymousTripHolder: FeatureConfigHolder
): Boolean = anonymousTripHolder.featureConfigService.isDriversLicenseEnabled()
