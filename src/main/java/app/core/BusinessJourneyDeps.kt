/*
 * Holds three dependencies together: a feature config service, a journey action source and a
 * business-profile state provider.
 */
package app.core

class BusinessJourneyDeps(
    val featureConfigService: FeatureConfigService,
    val journeyBus: ActionStateSource,
    val observeBusinessProfileSelected: AccountStateProvider,
)
