package app.core

/**
 * The tracker the map's dialogs handler calls its userStatusAwareTracker: tracks an event of a
 * screen through the app's TrackingService (AppModules2 builds it from one service).
 */
class AnalyticsTracker(private val trackingService: TrackingService) {

    fun track(event: TrackingEvent, screen: ScreenRoute) = trackingService.track(event, screen)
}
