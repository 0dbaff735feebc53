/*
 * Connects the app's AnalyticsTracker3 interface to the AppsFlyer SDK. Ids, tokens and events go
 * to the given AppsFlyerLib, with the application as context. Screen tracking does nothing, and
 * deep-link values come back through a subscription.
 */
package app.core

import android.app.Activity
import android.app.Application
import com.appsflyer.AppsFlyerLib

/** Reports to AppsFlyer and hands on the deep link value of the link that opened the app. */
class AppsFlyerAnalytics(private val tracker: AppsFlyerLib, private val application: Application) :
    AnalyticsTracker3 {

    override fun setUserId(userId: String?) = tracker.setCustomerUserId(userId)

    /**
     * stop(true) halts the SDK, so the flag is inverted: enabling tracking passes false.
     */
    override fun setTrackingEnabled(enabled: Boolean) = tracker.stop(!enabled, application)

    override fun saveToken(token: String) = tracker.updateServerUninstallToken(application, token)

    override fun trackEvent(eventName: String) = tracker.logEvent(application, eventName, null)

    /** AppsFlyer reports no screens. */
    override fun trackScreen(activity: Activity, screen: AnalyticsKeys) {}

    override fun trackAppEvent(event: TrackingEvent.AppEvent) = tracker.logEvent(application, event.value, null)

    /**
     * The callback runs only for results that carry a deep link value; other results are dropped.
     */
    override fun collectIds(onIdsReady: (String) -> Unit) = tracker.subscribeForDeepLink { result ->
        result.deepLink?.deepLinkValue?.let(onIdsReady)
    }

    override fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>, trackingEnabled: Boolean) {
        // Parameter keys are sent as their enum names. Nothing is sent while trackingEnabled is
        // false.
        if (trackingEnabled) tracker.logEvent(application, event.value, params.mapKeys { it.key.name })
    }
}
