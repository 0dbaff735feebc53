/*
 * Runs DocumentClassificationTask for an order on a local identity backend that requires a
 * Romanian ID card, with nothing uploaded, and waits for its listener. The task runs on
 * AsyncTask's thread pool while the test pumps the main looper, so work the task posts to the main
 * thread can run. A 60 second deadline bounds the wait.
 */
package app.core

import android.os.AsyncTask
import android.os.Looper
import de.dallavex.auto.localbackend.AutoIdentBackend.Country
import de.dallavex.auto.localbackend.AutoIdentBackend.DocumentKind
import de.dallavex.auto.localbackend.AutoIdentBackend.RequiredDocument
import de.dallavex.auto.startOrderService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A document the service can't classify (no front uploaded) fails with -20 and still hands its class. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DocumentClassificationTaskTest {

    private val backend = startOrderService()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun anUnclassifiedDocumentFailsWithItsUnknownClass() {
        val order = backend.addOrder("ORDER-0000000802", listOf(RequiredDocument(DocumentKind.ID_CARD, listOf(Country("RO")))))
        // Points the process-wide Credential at this order's login and the backend URL before the
        // task starts; the other fields are left null.
        Credential.configure(order.username, order.password, null, null, backend.baseUrl, null, null, null, null)
        var outcome: Triple<Boolean, ResultPayload?, RouteInfo?>? = null

        DocumentClassificationTask(order.identityInstance!!.id, object : ErrorListener2 {
            override fun onResult(success: Boolean, info: ResultPayload?, bounds: RouteInfo?) {
                outcome = Triple(success, info, bounds)
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        val deadline = System.currentTimeMillis() + 60_000
        // Idles the main looper in 100 ms steps, with a short sleep in between so the worker
        // thread can make progress.
        while (outcome == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        // outcome!! fails the test with a NullPointerException if the deadline passed without a
        // callback.
        val (success, payload, error) = outcome!!
        assertFalse(success)
        // Even on failure, the payload is present and carries a class type and its own success
        // flag.
        assertEquals(0, payload!!.info.type)
        assertFalse(payload.success)
        assertEquals(-20, error!!.errorCode)
    }
}
