package app.core

/** An event that TrackingService.shareContent reports. */
typealias ShareContent = AnalyticsEvent
