package app.core

/**
 * The tracker the map's dialogs handler calls its userStatusAwareTracker: tracks an event of a
 * screen through the app's TrackingService (AppModules2 builds it from one service).
 */
class AnalyticsTracker(private val trackingService: TrackingService) {

    fun track(event: TrackingEvent, screen: ScreenRoute) = trackingService.track(event, screen)

    /** An event that ended in [error] (the reserve button without location): the error's message is its result. */
    fun trackError(event: TrackingEvent, screen: ScreenRoute, error: Throwable) {
        AppLogger2.error(error)
        trackingService.track(event, screen, mapOf(AnalyticsParam.Result to (error.message ?: error.javaClass.simpleName)))
    }
}
