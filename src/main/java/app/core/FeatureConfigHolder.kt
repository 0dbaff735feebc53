/*
 * Holds a FeatureConfigService and exposes it as a public property.
 */
package app.core

class FeatureConfigHolder(
    val featureConfigService: FeatureConfigService
)
