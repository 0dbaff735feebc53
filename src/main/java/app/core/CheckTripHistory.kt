package app.core

/** The trip history check the rental use cases hold is the app's [TripHistoryUseCase]. */
typealias CheckTripHistory = TripHistoryUseCase
