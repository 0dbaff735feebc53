package shared

/** The charging station sheet's names for the app's error handler and tracker. */
typealias ErrorHandler = app.core.ErrorHandler

typealias TrackingService = app.core.TrackingService

/** One-off events of a view model to its screen. */
typealias SingleLiveEvent<T> = app.core.EventQueue<T>
