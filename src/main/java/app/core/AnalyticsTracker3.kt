package app.core

import android.app.Activity

/** One analytics service behind [CompositeTracker], which hands each call on to every tracker. */
interface AnalyticsTracker3 {
    fun setUserId(userId: String?)
    fun setTrackingEnabled(enabled: Boolean)
    fun saveToken(token: String)
    fun trackEvent(eventName: String)
    fun trackScreen(activity: Activity, screen: AnalyticsKeys)
    fun trackAppEvent(event: TrackingEvent.AppEvent)

    /** Hands the deep link value the service reports for this install to [onIdsReady]. */
    fun collectIds(onIdsReady: (String) -> Unit)

    /** [trackingEnabled] is the user's choice; a tracker sends nothing while it is false. */
    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>, trackingEnabled: Boolean)
}
