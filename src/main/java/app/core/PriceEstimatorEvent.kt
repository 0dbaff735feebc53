package app.core

/** The price estimator's one-off events for the map screen (PriceEstimatorViewModel.events). */
sealed class PriceEstimatorEvent
