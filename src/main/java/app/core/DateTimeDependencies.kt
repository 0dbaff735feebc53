/*
 * Bundles feature config, date formatting, clock and locale services into one holder.
 */
package app.core

class DateTimeDependencies(
    val featureConfigService: FeatureConfigService,
    val dateFormattingService: DateFormattingService,
    val clock: Clock,
    val localeService: LocaleProvider
)
