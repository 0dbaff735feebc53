/*
 * Forwards tracking calls to each tracker in a list, with TrackingPreference as the shared on/off
 * switch. The user ID, token, app events and deep-link callback pass through whatever the switch
 * says. Plain-name events and screens are dropped when tracking is off. Analytics events always
 * reach the trackers together with the current flag, after the screen route is merged into their
 * parameters.
 */
package app.core

import android.app.Activity
import androidx.preference.PreferenceManager

class CompositeTracker(
    private val trackingPreferences: TrackingPreference,
    private val trackers: List<AnalyticsTracker3>,
) : TrackingService {

    override fun setUserId(userId: String?) {
        trackers.forEach { it.setUserId(userId) }
    }

    override fun saveToken(token: String) {
        trackers.forEach { it.saveToken(token) }
    }

    override fun setTrackingEnabled(enabled: Boolean) {
        trackers.forEach { it.setTrackingEnabled(enabled) }
        // The trackers are told first, then the flag is stored under tp_is_tracking_enabled in
        // default shared preferences; apply writes it asynchronously.
        PreferenceManager.getDefaultSharedPreferences(trackingPreferences.context).edit()
            .putBoolean("tp_is_tracking_enabled", enabled).apply()
    }

    override fun track(
        event: TrackingEvent,
        screen: ScreenRoute?,
        params: Map<AnalyticsParam, Any?>
    ) {
        // Both track overloads go through dispatchEvent, which takes the TrackingEvent as an
        // AnalyticsEvent.
        dispatchEvent(event, screen, params)
    }

    override fun track(
        event: AnalyticsEvent,
        screen: ScreenRoute?,
        params: Map<AnalyticsParam, Any?>
    ) {
        dispatchEvent(event, screen, params)
    }

    override fun trackEvent(eventName: String) {
        if (trackingPreferences.isTrackingEnabled()) {
            trackers.forEach { it.trackEvent(eventName) }
        }
    }

    override fun showDialog(activity: Activity, screen: AnalyticsKeys) {
        AppLogger2.tag("CentralTracking")
        AppLogger2.log("%s screenName=%s", activity.javaClass.simpleName, screen.route)
        if (trackingPreferences.isTrackingEnabled()) {
            trackers.forEach { it.trackScreen(activity, screen) }
        }
    }

    override fun trackAppEvent(event: TrackingEvent.AppEvent) {
        trackers.forEach { it.trackAppEvent(event) }
    }

    override fun isTrackingEnabled(): Boolean {
        return trackingPreferences.isTrackingEnabled()
    }

    /**
     * Every tracker is handed the same callback, so onIdsReady can be called by more than one
     * tracker.
     */
    override fun setDeepLinkListener(onIdsReady: (String) -> Unit) {
        trackers.forEach { tracker ->
            tracker.collectIds(onIdsReady)
        }
    }

    private fun dispatchEvent(
        event: AnalyticsEvent,
        screen: ScreenRoute?,
        params: Map<AnalyticsParam, Any?>
    ) {
        AppLogger2.tag("CentralTracking")
        AppLogger2.log("%s with params=%s  with sourceScreen %s",event.value,params,screen?.route)
        // A copy gets ScreenName set to the route, which replaces any ScreenName the caller
        // passed. With no screen, the caller's map goes through unchanged.
        val finalParams =  if (screen != null) {
            params.toMutableMap().apply { put(AnalyticsParam.ScreenName, screen.route) }
        } else params

        // Events are not filtered here: each tracker receives the enabled flag, which is read
        // again for every tracker.
        trackers.forEach { tracker ->
            tracker.trackEvent(event, finalParams, trackingPreferences.isTrackingEnabled())
        }
    }
}
