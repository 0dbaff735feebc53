package app.core

/**
 * The tracker the map's screens hold (userStatusAwareTracker): it hands each event with its screen
 * to the app's [TrackingService]; an error event carries the error's message as its result.
 */
open class AnalyticsTracker(private val trackingService: TrackingService) {
    fun track(event: TrackingEvent, screen: ScreenRoute? = null, params: Map<AnalyticsParam, Any?> = emptyMap()) =
        trackingService.track(event, screen, params)

    fun trackError(event: TrackingEvent, screen: ScreenRoute?, error: Throwable) {
        AppLogger2.error(error)
        track(event, screen, mapOf(AnalyticsParam.Result to (error.message ?: error.javaClass.simpleName)))
    }
}
