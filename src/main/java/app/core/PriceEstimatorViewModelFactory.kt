package app.core

import com.we.weshare.R
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Expects the JourneyPriceEstimation as the first definition parameter. Both PriceViewState
 * entries use its currency and differ only in title and pricing.
 */
val priceEstimatorViewModelFactory: Scope.(DefinitionParameters) -> EstimationResultsViewModel = { (estimation: JourneyPriceEstimation) ->
    EstimationResultsViewModel(
        get(),
        get(),
        PriceViewState(
            R.string.priceestimator_standard_title,
            estimation.standardPricing,
            estimation.currency,
            get()
        ),
        PriceViewState(
            R.string.priceestimator_weshareplus_title,
            estimation.premiumPricing,
            estimation.currency,
            get()
        )
    )
}
