package app.core

/** The analytics service under the name the activation sheet's view model takes from Koin. */
typealias TrackingRepository = TrackingService
