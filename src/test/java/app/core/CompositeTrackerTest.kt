/*
 * Checks that turning tracking off on one CompositeTracker is kept through TrackingPreference, so
 * a second instance built afterwards reads it back as off. It also checks that, with tracking off,
 * only the app event and the flagged track call reach the wrapped tracker. A fake
 * AnalyticsTracker3 records each call it gets as a string in a shared list, so the test compares
 * the exact sequence of forwarded calls.
 */
package app.core

import android.app.Activity
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CompositeTrackerTest {

    /**
     * The fake tracker and the assertion share this list. It is cleared after setup, so calls made
     * while the two trackers are built and configured don't show up in the expected list.
     */
    private val calls = mutableListOf<String>()

    /**
     * Each override appends a short label with its arguments. saveToken and collectIds record
     * nothing, so calls to them could never appear in the expected list.
     */
    private val tracker = object : AnalyticsTracker3 {
        override fun setUserId(userId: String?) { calls += "user $userId" }
        override fun setTrackingEnabled(enabled: Boolean) { calls += "enabled $enabled" }
        override fun trackEvent(eventName: String) { calls += "event $eventName" }
        override fun trackScreen(activity: Activity, screen: AnalyticsKeys) { calls += "screen ${screen.route}" }
        override fun trackAppEvent(event: TrackingEvent.AppEvent) { calls += "app ${event.value}" }
        override fun saveToken(token: String) {}
        override fun collectIds(onIdsReady: (String) -> Unit) {}
        override fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>, trackingEnabled: Boolean) {
            // The params map's toString goes into the label, so the expected string depends on the
            // map's entry order: PromoCode first, then ScreenName.
            calls += "track ${event.value} $params $trackingEnabled"
        }
    }

    @Test
    fun withTrackingTurnedOffOnlyAppEventsAndFlaggedEventsReachTheTrackers() {
        val context = RuntimeEnvironment.getApplication()
        CompositeTracker(TrackingPreference(context), listOf(tracker)).setTrackingEnabled(false)
        // The choice is kept: a tracker built later reads it back.
        val service: TrackingService = CompositeTracker(TrackingPreference(context), listOf(tracker))
        calls.clear()

        assertFalse(service.isTrackingEnabled())
        // Of the four calls below, the expected list holds only the app event and the track call.
        // The named event and the dialog screen send nothing while tracking is off.
        service.trackEvent("named_event")
        service.showDialog(Robolectric.buildActivity(Activity::class.java).get(), AnalyticsKeys.FreeRides)
        service.trackAppEvent(TrackingEvent.AppEvent.AppTripStarted)
        // The screen given here arrives as an added ScreenName param holding its route, freerides.
        // The trailing false in the label is the tracking flag passed down.
        service.track(TrackingEvent.ActionsheetPromoShare, AnalyticsKeys.FreeRides, mapOf(AnalyticsParam.PromoCode to "CODE"))

        assertEquals(
            listOf(
                "app APP_TRIP_STARTED",
                "track actionsheet_promo_share {PromoCode=CODE, ScreenName=freerides} false"
            ),
            calls
        )
    }
}
