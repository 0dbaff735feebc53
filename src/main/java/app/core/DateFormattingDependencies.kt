/*
 * Holds a DateFormatter and a FeatureConfigService together as read-only properties.
 */
package app.core

class DateFormattingDependencies(
        val dateFormattingService: DateFormatter,
        val featureConfigService: FeatureConfigService
)
