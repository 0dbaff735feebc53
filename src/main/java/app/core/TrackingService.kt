/*
 * Analytics contract: a tracking switch, event and screen tracking, a deep-link listener, a dialog
 * shown over an activity, and setters for the user id and token.
 */
package app.core

import android.app.Activity

interface TrackingService {
    fun isTrackingEnabled(): Boolean
    fun setTrackingEnabled(enabled: Boolean)

    fun trackAppEvent(event: TrackingEvent.AppEvent)

    /**
     * Both track overloads default the route to null and the properties to an empty map, so
     * callers may pass only the event.
     */
    fun track(
        event: TrackingEvent,
        screenClass: ScreenRoute? = null,
        customProperties: Map<AnalyticsParam, Any?> = emptyMap()
    )

    fun track(
        screen: AnalyticsEvent,
        className: ScreenRoute? = null,
        additionalParams: Map<AnalyticsParam, Any?> = emptyMap()
    )

    fun setDeepLinkListener(listener: (String) -> Unit)

    fun showDialog(
        parentActivity: Activity,
        dialogContext: AnalyticsKeys
    )

    fun trackEvent(eventName: String)

    fun setUserId(userId: String?)

    /** The app's FCM token, for the services that measure uninstalls by it. */
    fun saveToken(token: String)
}
