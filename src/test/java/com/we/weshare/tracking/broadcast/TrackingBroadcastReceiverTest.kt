/*
 * Checks that a chooser result broadcast sent to TrackingBroadcastReceiver is logged under the
 * "FA" tag as exactly one actionsheet_promo_share event, with the picked component as share method
 * and freerides as screen. The main looper is drained before and after the broadcast, and tearDown
 * stops Koin so the next test's app can start it again.
 */
package com.we.weshare.tracking.broadcast

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TrackingBroadcastReceiverTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theAppPickedInTheShareChooserIsTrackedAsTheShareMethodOfTheFreeRidesScreen() {
        // The app starts as on a phone and loads its own Koin modules.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(Looper.getMainLooper()).idle()
        val picked = ComponentName("org.example.chat", "org.example.chat.ShareActivity")

        // What the chooser sends back through the IntentSender of the refer-a-friend share.
        app.sendBroadcast(
            Intent(app, TrackingBroadcastReceiver::class.java)
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, picked)
        )
        // Robolectric delivers the broadcast through the main looper, so without this idle the
        // receiver has not run yet and the log holds no event.
        shadowOf(Looper.getMainLooper()).idle()

        // Filtering on the event name leaves out other "FA" entries, so the size check of 1
        // catches a missing or doubled event only.
        val logged = ShadowLog.getLogsForTag("FA").map { it.msg }.filter { it.contains("actionsheet_promo_share") }
        assertEquals(1, logged.size)
        val event = logged.single()
        assertTrue(event, event.startsWith("Logging event: name=actionsheet_promo_share,"))
        // The interpolation uses ComponentName.toString, the ComponentInfo{package/class} form, so
        // the receiver must log the component in that same form.
        assertTrue(event, event.contains("ShareMethod=$picked"))
        assertTrue(event, event.contains("ScreenName=freerides"))
    }
}
