package core

/** The app's tracking service under the name its callers import: it is [app.core.TrackingService]. */
typealias TrackingService = app.core.TrackingService
