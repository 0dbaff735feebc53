package app.core

/** The route option the price estimator has selected; none until it selects one. */
sealed class SelectedOption {
    object None : SelectedOption()

    /** The address picked in the price estimator, its location and the estimated prices. */
    data class Selected(val address: String, val location: WeLocation, val estimation: JourneyPriceEstimation) : SelectedOption()
}
