/*
 * Sends requests through an OkHttp client whose only interceptor is AuthInterceptor. Its handler
 * reports signed out but still returns "stale" as its session id. A plain request fails with an
 * IOException before reaching MockWebServer. Requests marked with force_auth or
 * "NEED-AUTHORIZATION: NO" go out, with the marker header removed.
 */
package app.core

import android.content.Intent
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.io.IOException

class AuthInterceptorTest {

    private val server = MockWebServer()

    /**
     * isEnabled is false, yet getSessionId still answers, so the test can see which token
     * force_auth attaches.
     */
    private val signedOut = object : ExternalLinkHandler {
        override fun isEnabled() = false
        override fun getSessionId() = "stale"
        override fun getDetails(): String? = null
        override fun getRedirectUrl() = "stale"
        override fun clear() {}
        override fun setLoading(loading: Boolean) {}
        override fun handleIntent(intent: Intent): Single<String> = Single.never()
    }

    private val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(signedOut)).build()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun signedOutRequestsGoOutOnlyWithForceAuthOrWithoutAuthorization() {
        // Two responses are queued for the two requests expected to arrive. The first call never
        // reaches the server.
        server.enqueue(MockResponse())
        server.enqueue(MockResponse())
        val url = server.url("/gateway/accounts/hasPin")

        val error = runCatching { client.newCall(Request.Builder().url(url).build()).execute() }.exceptionOrNull()
        assertEquals("User is not logged in.", (error as IOException).message)

        client.newCall(Request.Builder().url(url).header("force_auth", "true").build()).execute().close()
        val forced = server.takeRequest()
        // With force_auth, the bearer token comes from getSessionId even though isEnabled is
        // false.
        assertEquals("Bearer stale", forced.getHeader("Authorization"))
        assertNull(forced.getHeader("force_auth"))

        client.newCall(Request.Builder().url(url).header("NEED-AUTHORIZATION", "NO").build()).execute().close()
        val open = server.takeRequest()
        assertNull(open.getHeader("Authorization"))
        assertNull(open.getHeader("NEED-AUTHORIZATION"))
        // Two requests were received, not three, so the rejected call never left the client.
        assertEquals(2, server.requestCount)
    }
}
