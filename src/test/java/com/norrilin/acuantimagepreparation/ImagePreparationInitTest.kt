/*
 * Drives NorrilinInitializer with the image-processing initializer against a configured account.
 * The test waits for RouteListener.onRoutesLoaded, whose list of RouteInfo errors is empty when
 * every initializer succeeded. In the first test a MockWebServer answers the authorize POST, and
 * the test checks that request and the authorization stored on the global Credential. In the
 * second test the host refuses the connection. That test waits for the returned AsyncTask to
 * finish and then requires exactly one error report, delivered on the main looper's thread.
 */
package com.norrilin.acuantimagepreparation

import android.os.AsyncTask
import android.os.Looper
import app.core.Credential
import app.core.NorrilinInitializer
import app.core.RouteInfo
import app.core.RouteListener
import com.norrilin.acuantimagepreparation.initializer.ImageProcessorInitializer
import com.norrilin.acuantimagepreparation.model.CroppingData
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImagePreparationInitTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server; the second
     * test never starts its server.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun anAuthorizedAccountInitializesTheImagePreparation() {
        // The single queued response answers the first request the server receives.
        server.enqueue(MockResponse().setResponseCode(200).setBody("""{"mobile.norrilin.net/services":"ozone"}"""))
        server.start()
        val base = server.url("/acas").toString().trimEnd('/')
        // As the order configures it: the document service's account and hosts.
        Credential.configure("user-42", "secret", "subscription-42", base, base, base, base, base, base)

        // Null means "not reported yet"; the wait loop below relies on this.
        var routes: List<RouteInfo>? = null
        NorrilinInitializer.initialize(null, RuntimeEnvironment.getApplication(), listOf(ImageProcessorInitializer()), object : RouteListener {
            override fun onStarted() {}
            override fun onRoutesLoaded(results: List<RouteInfo>) { routes = results }
        })
        val deadline = System.currentTimeMillis() + 10_000
        // The work runs on a background thread and posts its result to Robolectric's paused main
        // looper. idle() delivers that result, and the sleep gives the background thread real
        // time. If the 10 s deadline passes, routes stays null and routes!! fails the test.
        while (routes == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Mapping each entry to code and description puts any error in the failure message; an
        // empty list means success.
        assertEquals(emptyList<String>(), routes!!.map { "${it.errorCode} ${it.errorDescription}" })
        // The server has already recorded the authorize call, so takeRequest returns it without
        // waiting.
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/acas/authorize", request.path)
        assertEquals("Basic dXNlci00MjpzZWNyZXQ=", request.getHeader("Authorization"))
        assertTrue(Credential.get().secureAuthorizations.isEnabled)
        // Initialized: crop answers instead of throwing "Controller not initialized".
        assertNotNull(NorrilinImagePreparation.crop(CroppingData()).error)
    }

    @Test
    fun anUnreachableAuthorizeHostIsReportedOnceOnTheMainThread() {
        // Nothing listens on port 1, so the authorize request fails before any response.
        val base = "http://127.0.0.1:1/acas"
        Credential.configure("user-42", "secret", "subscription-42", base, base, base, base, base, base)

        val reports = ArrayList<String>()
        var offMainThread = false
        val task = NorrilinInitializer.initialize(null, RuntimeEnvironment.getApplication(), listOf(ImageProcessorInitializer()), object : RouteListener {
            override fun onStarted() {}
            override fun onRoutesLoaded(results: List<RouteInfo>) {
                if (Thread.currentThread() != Looper.getMainLooper().thread) offMainThread = true
                reports.addAll(results.map { "${it.errorCode} ${it.errorDescription}" })
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        // The test waits for the task itself rather than the first report, so a second report
        // would still be collected. task!! fails if initialize returned no task.
        while (task!!.status != AsyncTask.Status.FINISHED && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // This drains anything still queued on the main looper after the task finished, so a late
        // extra report lands in reports before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // The list must hold exactly one entry, which shows the failure was reported only once.
        assertEquals(listOf("-1 Invalid credentials"), reports)
        assertFalse(offMainThread)
    }
}
