package app.core

/** The screen shown to the user, as TrackingService.showDialog reports it. */
typealias DialogConfig = AnalyticsKeys
