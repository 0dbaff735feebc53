package app.core

/** The price estimator's one-off events for the map screen (PriceEstimatorViewModel.events). */
sealed class PriceEstimatorEvent {
    /** An address picked in the price estimator came with its [estimation]: the map shows its sheet. */
    data class ShowEstimation(val estimation: JourneyPriceEstimation) : PriceEstimatorEvent()
}
