/*
 * Writes a MockWebServer gateway URL into the default shared preferences and overrides
 * ExternalLinkHandler with an inline session, then lets the app start. The test queues a 401 and
 * then a success whose Date header is an hour behind the device clock, and runs the PIN check. It
 * then inspects both recorded requests: the path, the wrapped body and the headers of the first,
 * and the refreshed token of the retry. It also checks the flag the clock difference sets in
 * shared preferences.
 */
package com.we.weshare.http

import com.we.weshare.atStart
import android.content.Intent
import android.os.Looper
import androidx.preference.PreferenceManager
import app.core.ExternalLinkHandler
import app.core.PinRepository
import io.reactivex.Single
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The app starts as on a phone (Remote Config, then Koin); the debug settings point the gateway
 * at a local server, and PinRepository's PIN check goes out through the account domain Retrofit.
 */
@RunWith(RobolectricTestRunner::class)
class AccountRetrofitTest {

    private val server = MockWebServer()

    /** Stands in for the signed-in session of the auth part; a refresh yields "refreshed". */
    private val session = object : ExternalLinkHandler {
        override fun isEnabled() = true
        override fun getSessionId() = "token"
        override fun getDetails() = "user"
        override fun getRedirectUrl() = "refreshed"
        override fun clear() {}
        override fun setLoading(loading: Boolean) {}
        override fun handleIntent(intent: Intent): Single<String> = Single.just("token")
    }

    /**
     * HTTP-date format. Locale.US keeps day and month names in English, and the GMT zone matches
     * the literal suffix.
     */
    private val httpDate = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    private val koin get() = GlobalContext.get().koin

    @Before
    fun setUp() {
        server.start()
        // Written before atStart and the looper drain, so the start-up configuration can find the
        // local gateway.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("gateway_base_url", server.url("/gateway").toString()).apply()
        atStart { loadKoinModules(module(override = true) { single<ExternalLinkHandler> { session } }) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun pinCheckGoesOutWrappedWithTheHeadersAndRetriesA401WithAFreshToken() {
        // MockWebServer answers in queue order: the 401 goes to the first request, the success to
        // the retry.
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(
            MockResponse().setBody("""{"data":true}""")
                .setHeader("Date", httpDate.format(Date(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1))))
        )

        val check = koin.get<PinRepository>().checkPin("1234").test()
        waitFor { check.isTerminated }
        check.assertComplete()

        // takeRequest returns requests in arrival order, so this is the call that got the 401.
        val first = server.takeRequest()
        assertEquals("/gateway/accounts/verifyPin", first.path)
        // The PIN is wrapped in a "data" object in the request body.
        assertEquals("""{"data":{"pin":"1234"}}""", first.body.readUtf8())
        assertEquals("Bearer token", first.getHeader("Authorization"))
        assertEquals("android/1.75.6975", first.getHeader("app_version"))
        assertNotNull(first.getHeader("Date"))
        assertNotNull(first.getHeader("Accept-Language"))
        // The second recorded request is the retry, sent with the session's refreshed token.
        assertEquals("Bearer refreshed", server.takeRequest().getHeader("Authorization"))
        // The server's clock is an hour off the device's.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("KEY_DEVICE_TIME_OFFSET", false))
    }
}
