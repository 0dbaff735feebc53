package app.core

/**
 * Wraps one FeatureConfigService and adds no behaviour of its own.
 */
class FeatureConfigHolder2(val featureConfigService: FeatureConfigService)
