package app.core

import android.app.Application
import android.os.Looper
import com.squareup.moshi.Moshi
import com.we.weshare.help.data.HelpApi
import com.we.weshare.http.createRetrofit
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.localbackend.SupportEndpoints
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The help tags of a screen come from the backend's section for it, actions mapped to codes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContextualHintsRepositoryTest {

    private val backend = LocalBackend(0).start()
    private val api = createRetrofit("${backend.baseUrl}/gateway/support/", OkHttpClient(), Moshi.Builder().build())
        .create(HelpApi::class.java)
    private val repository = ContextualHintsRepository(NetworkMonitor(RuntimeEnvironment.getApplication()), api, DtoMapper(2))

    @After
    fun tearDown() = backend.stop()

    private fun load(key: ScreenContentSource.ScreenKey): List<HelpConfigItem> {
        val observer = repository.loadScreens(key).test()
        for (i in 0 until 100) {
            if (observer.valueCount() == 1 || observer.errorCount() == 1) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        observer.assertNoErrors()
        return observer.values().single()
    }

    @Test
    fun eachScreenGetsItsSectionAndReportDamageBecomesAction1() {
        backend.support.hints["onGoing"] = listOf(
            SupportEndpoints.Hint("Report damage", "report_damage_tap", reportDamage = true),
            SupportEndpoints.Hint("Charging", "charging_tap", url = "http://127.0.0.1/charging"),
        )
        backend.support.hints["faq"] = listOf(SupportEndpoints.Hint("FAQ", "faq_tap", url = "http://127.0.0.1/faq"))

        assertEquals(listOf(
            HelpConfigItem("Report damage", "report_damage_tap", null, 1, false),
            HelpConfigItem("Charging", "charging_tap", "http://127.0.0.1/charging", 0, false),
        ), load(ScreenContentSource.ScreenKey.SCREEN_BOTTOMSHEET_JOURNEY_IN_ONGOING))
        assertEquals(listOf(HelpConfigItem("FAQ", "faq_tap", "http://127.0.0.1/faq", 0, false)),
            load(ScreenContentSource.ScreenKey.SCREEN_HELP_FAQ))
        assertTrue(load(ScreenContentSource.ScreenKey.SCREEN_BOTTOMSHEET_JOURNEY_IN_STOPOVER).isEmpty())
    }
}
