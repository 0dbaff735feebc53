package app.core

/**
 * Whether the damage report runs in the app (the native_damage_report setting of one
 * FeatureConfigService).
 */
class FeatureConfigHolder2(val featureConfigService: FeatureConfigService) {
    operator fun invoke(): Boolean = featureConfigService.isNativeDamageReportEnabled()
}
