package app.core

import io.reactivex.functions.BiFunction

/** The price estimator is offered while it is enabled, no journey runs and the personal profile is selected. */
class PriceEstimatorCombiner(private val deps: BusinessJourneyDeps) : BiFunction<Journey, Boolean, Boolean> {
    override fun apply(journey: Journey, businessSelected: Boolean): Boolean =
        deps.featureConfigService.isPriceEstimatorEnabled() && journey.isIdle() && !businessSelected
}
