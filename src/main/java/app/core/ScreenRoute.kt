package app.core

/** The screen an analytics event is reported from. */
typealias ScreenRoute = AnalyticsKeys
