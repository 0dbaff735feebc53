/*
 * Points the gateway at the local backend during start-up, sets the current journey to IDLE, and
 * seeds two "faq" help hints. It then opens HelpActivity and waits until its list shows both rows.
 * Tapping the first row, which has a URL, must start an ACTION_VIEW intent for that URL. Tapping
 * the second, which only carries the reportDamage flag, must start nothing.
 */
package com.we.weshare.help.main

import com.we.weshare.atStart
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ActionStateSource
import app.core.FeatureConfigService
import app.core.Journey
import app.core.RemoteConfigKey
import com.we.weshare.R
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.localbackend.SupportEndpoints.Hint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The help screen, opened by its intent (no screen of the build opens it): it lists the
 * backend's help items, and a tap on one opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class HelpActivityTest {

    private val backend = LocalBackend(0).start()

    @Before
    fun setUp() {
        // Runs inside the start callback, so the gateway value is in place while the app's graph
        // starts.
        atStart { it.get<FeatureConfigService>().setValue(RemoteConfigKey.GATEWAY_BASE_URL.key, "${backend.baseUrl}/gateway") }
        shadowOf(Looper.getMainLooper()).idle()
        val koin = GlobalContext.get().koin
        // The state source gets an IDLE journey before the screen opens.
        koin.get<ActionStateSource>().setState(Journey(status = Journey.JourneyStatus.IDLE))
        // Rows follow this list's order: row 0 is the URL hint, row 1 the report-damage hint.
        backend.support.hints["faq"] = listOf(
            Hint("Opening hours", "hours_tap", url = "http://127.0.0.1/help/hours"),
            Hint("Report damage", "report_damage_tap", reportDamage = true),
        )
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    private fun openHelpList(): Pair<HelpActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.helpList)
        // Up to 100 rounds of 50 ms, about five seconds, for both rows. It returns either way, so
        // a short list fails in the tests' assertions instead.
        repeat(100) {
            if (list.childCount == 2) return activity to list
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity to list
    }

    @Test
    fun tappingAHelpItemOpensItsPage() {
        val (activity, list) = openHelpList()

        assertEquals(listOf("Opening hours", "Report damage"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.itemTitle).text.toString() })
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("http://127.0.0.1/help/hours"), opened.data)
    }

    @Test
    fun anItemWithoutAPageOpensNothing() {
        val (activity, list) = openHelpList()

        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity is null when the screen started no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
