/*
 * Each test calls tapTag, which points the gateway at the local backend during start-up, seeds a
 * single "faq" hint, and opens HelpTagActivity. It then waits for the chips, taps the first one,
 * and returns the screen and the chip. The tests check the chip's text and which activity the tap
 * started: WebViewActivity with the hint's URL, or DamageActivity for a hint flagged reportDamage.
 */
package com.we.weshare.help.test

import com.we.weshare.atStart
import android.os.Looper
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.core.FeatureConfigService
import app.core.RemoteConfigKey
import com.we.weshare.R
import com.we.weshare.damage.DamageActivity
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.localbackend.SupportEndpoints.Hint
import com.we.weshare.registration.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The help tags page, opened by its intent: the backend's help tags show as chips that open their page. */
@RunWith(RobolectricTestRunner::class)
class HelpTagActivityTest {

    private val backend = LocalBackend(0).start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /** Opens the page with [hint] as the help screen's only tag and taps its chip. */
    private fun tapTag(hint: Hint): Pair<HelpTagActivity, Chip> {
        // Set inside the start callback, so the app's graph starts with the local backend's
        // gateway.
        atStart { it.get<FeatureConfigService>().setValue(RemoteConfigKey.GATEWAY_BASE_URL.key, "${backend.baseUrl}/gateway") }
        shadowOf(Looper.getMainLooper()).idle()
        // The hint is seeded before the activity is built, so the screen's first load already
        // finds it.
        backend.support.hints["faq"] = listOf(hint)

        val activity = Robolectric.buildActivity(HelpTagActivity::class.java).setup().get()
        val chips = activity.findViewById<ChipGroup>(R.id.helpChipGroup)
        // Sleeps and idles only while no chip has appeared, up to 100 rounds of 50 ms. Once chips
        // exist, the remaining rounds do nothing.
        repeat(100) {
            if (chips.childCount == 0) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        // If no chip appeared, getChildAt returns null and this cast throws.
        val chip = chips.getChildAt(0) as Chip
        // The tap happens here, so the tests only read its result.
        chip.performClick()
        return activity to chip
    }

    @Test
    fun aTagOpensItsPage() {
        val (activity, chip) = tapTag(Hint("Opening hours", "hours_tap", url = "http://127.0.0.1/help/hours"))

        assertEquals("Opening hours", chip.text.toString())
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)
        // The page's address travels in the "url" string extra.
        assertEquals("http://127.0.0.1/help/hours", opened.getStringExtra("url"))
    }

    @Test
    fun aTagWithTheReportDamageActionOpensTheDamageList() {
        val (activity, _) = tapTag(Hint("Report damage", "damage_tap", reportDamage = true))

        assertEquals(DamageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
