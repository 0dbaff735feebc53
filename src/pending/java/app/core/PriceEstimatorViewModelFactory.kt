package app.core

import com.we.weshare.R
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Expects the JourneyPriceEstimation as the first definition parameter. Both PriceViewState
 * entries use its currency and differ only in title and pricing. The named qualifiers must match
 * how those dependencies are registered.
 */
val priceEstimatorViewModelFactory: Scope.(DefinitionParameters) -> PriceEstimatorViewModel = { (estimation: JourneyPriceEstimation) ->
    PriceEstimatorViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        estimation,
        rentalButtonViewModelFactory(
            this, get(
                named(
                    "REGISTER_OR_RESERVE"
                )
            )
        ),
        PriceViewState(
            R.string.priceestimator_standard_title,
            estimation.standardPricing,
            estimation.currency,
            get()
        ),
        PriceViewState(
            R.string.priceestimator_weshareplus_title,
            estimation.weSharePlusPricing,
            estimation.currency,
            get()
        ),
        OnboardingVehicleViewModel(get(), get(named("PREVIEW")), VehicleViewMode.PREVIEW)
    )
}
