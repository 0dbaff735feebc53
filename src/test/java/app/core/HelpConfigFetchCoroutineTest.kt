/*
 * Builds HelpConfigUseCase from two parts: a ContextualHintsRepository that fetches hints from a
 * local backend through Retrofit, and a journey store the test sets before each load. load starts
 * HelpConfigFetchCoroutine in an unconfined scope and pumps the main looper until the deferred
 * completes, so it returns the items mapped for the current journey status. The report-damage item
 * is expected to be enabled on ON_BOOK_WAITING and disabled in IN_TRIP, while the FAQ item stays
 * the same.
 */
package app.core

import android.app.Application
import android.os.Looper
import com.squareup.moshi.Moshi
import com.we.weshare.help.data.HelpApi
import com.we.weshare.http.createRetrofit
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.localbackend.SupportEndpoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The help screen's items: the report-damage item is enabled only while a booking is pending. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelpConfigFetchCoroutineTest {

    private val backend = LocalBackend(0).start()
    private val journeys = JourneyStateStore()
    private val useCase = HelpConfigUseCase(
        ContextualHintsRepository(
            NetworkMonitor(RuntimeEnvironment.getApplication()),
            createRetrofit("${backend.baseUrl}/gateway/support/", OkHttpClient(), Moshi.Builder().build())
                .create(HelpApi::class.java),
            DtoMapper(2)
        ),
        journeys,
        Dispatchers.IO
    )

    @After
    fun tearDown() = backend.stop()

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun load(status: Journey.JourneyStatus): List<HelpConfigItem> {
        journeys.setState(Journey(status = status))
        // Unconfined runs the coroutine on this thread until its first suspension, with no
        // dispatcher of its own to drive it later.
        val items = CoroutineScope(Dispatchers.Unconfined).async {
            HelpConfigFetchCoroutine(useCase, ScreenContentSource.ScreenKey.SCREEN_HELP_FAQ)
        }
        // Allows up to 100 rounds of idling plus a 20 ms sleep, about two seconds in all.
        // getCompleted throws if the deferred still isn't done after that.
        for (i in 0 until 100) {
            if (items.isCompleted) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return items.getCompleted()
    }

    @Test
    fun reportDamageItemFollowsThePendingBooking() {
        // Both hints are served under the faq key. The report-damage hint has no url; the FAQ hint
        // has one.
        backend.support.hints["faq"] = listOf(
            SupportEndpoints.Hint("Report damage", "report_damage_tap", reportDamage = true),
            SupportEndpoints.Hint("FAQ", "faq_tap", url = "http://127.0.0.1/faq"),
        )
        val faq = HelpConfigItem("FAQ", "faq_tap", "http://127.0.0.1/faq", 0, false)

        // The served hints are the same for both loads, so the only difference in the enabled flag
        // comes from the journey status set in load.
        assertEquals(listOf(HelpConfigItem("Report damage", "report_damage_tap", null, 1, true), faq),
            load(Journey.JourneyStatus.ON_BOOK_WAITING))
        assertEquals(listOf(HelpConfigItem("Report damage", "report_damage_tap", null, 1, false), faq),
            load(Journey.JourneyStatus.IN_TRIP))
    }
}
