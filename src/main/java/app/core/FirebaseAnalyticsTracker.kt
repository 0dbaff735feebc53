/*
 * Passes each tracker call straight on to FirebaseAnalytics; the deep-link and push-token hooks do
 * nothing.
 */
package app.core

import android.app.Activity
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

/** Reports to Firebase Analytics; parameters go under their AnalyticsParam names. */
class FirebaseAnalyticsTracker(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsTracker3 {

    override fun setUserId(userId: String?) = firebaseAnalytics.setUserId(userId)

    override fun setTrackingEnabled(enabled: Boolean) =
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)

    override fun trackEvent(eventName: String) = firebaseAnalytics.logEvent(eventName, null)

    /**
     * setCurrentScreen is deprecated in the Firebase SDK; the screen's route is logged as the
     * screen name, and null leaves the screen class at Firebase's default.
     */
    @Suppress("DEPRECATION")
    override fun trackScreen(activity: Activity, screen: AnalyticsKeys) =
        firebaseAnalytics.setCurrentScreen(activity, screen.route, null)

    override fun trackAppEvent(event: TrackingEvent.AppEvent) = firebaseAnalytics.logEvent(event.value, null)

    /** Firebase Analytics reports no deep links. */
    override fun collectIds(onIdsReady: (String) -> Unit) {}

    /** Firebase Analytics takes no push token. */
    override fun saveToken(token: String) {}

    override fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>, trackingEnabled: Boolean) {
        // Only this overload checks the caller's flag; the other logging calls log whatever the
        // flag.
        if (!trackingEnabled) return
        // Each entry becomes key.name to value. For example, a key named X with value 42 gives the
        // Bundle entry "X" = 42. bundleOf throws IllegalArgumentException for a value type a
        // Bundle cannot hold.
        firebaseAnalytics.logEvent(event.value, bundleOf(*params.map { (key, value) -> key.name to value }.toTypedArray()))
    }
}
