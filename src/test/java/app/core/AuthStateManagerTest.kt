/*
 * Builds AuthStateManager over the "authorizationState" SharedPreferences and checks how it reads
 * a stored AppAuth AuthState. A signed-in state counts as logged in only once emailExists is set.
 * A blank or absent state counts as logged out. clear removes the login for both the live and
 * later instances. Unreadable JSON throws at construction, and a sign-in intent without a response
 * fails its task. Each manager() call builds a fresh instance, so a second call shows what was
 * persisted.
 */
package app.core

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.firebase.analytics.FirebaseAnalytics
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenResponse
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthStateManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("authorizationState", Context.MODE_PRIVATE)

    /**
     * Three base64url segments without padding: a header with alg none, a payload whose sub is
     * "user-1", and "sig". getDetails is expected to return that sub.
     */
    private val idToken = listOf("""{"alg":"none"}""", """{"sub":"user-1"}""", "sig")
        .joinToString(".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }

    private fun manager() = AuthStateManager(
        context,
        prefs,
        object : ErrorHandler {
            // Reports every error as not handled.
            override fun handle(error: Throwable) = false
        },
        AnalyticsInstanceIdProvider(FirebaseAnalytics.getInstance(context))
    )

    /** What AppAuth holds after a code exchange with the sign-in server of the settings. */
    private fun signedInState(): AuthState {
        // Both endpoints are only recorded. The states here are built directly, so no request is
        // sent.
        val configuration = AuthorizationServiceConfiguration(
            Uri.parse("http://127.0.0.1:8787/auth/authorize"), Uri.parse("http://127.0.0.1:8787/auth/token")
        )
        val request = AuthorizationRequest.Builder(configuration, "local-app", "code", Uri.parse("sampleapp://authorize")).build()
        val authResponse = AuthorizationResponse.Builder(request).setAuthorizationCode("code-1").build()
        val tokenResponse = TokenResponse.Builder(authResponse.createTokenExchangeRequest())
            .setTokenType("Bearer").setAccessToken("access-1").setIdToken(idToken).build()
        // Built from a code exchange's responses with no error, so the state counts as authorized.
        return AuthState(authResponse, tokenResponse, null)
    }

    @Test
    fun storedAuthorizedStateIsReadBackAsLoggedInOnceTheEmailFlagIsSet() {
        // The manager reads the stored state when it is constructed, so the preferences are
        // written first.
        prefs.edit().putString("authorizationState", signedInState().jsonSerializeString()).apply()

        val beforeFlag = manager()
        // An authorized state alone is not enough without the email flag.
        assertFalse(beforeFlag.isEnabled())
        beforeFlag.setLoading(true)
        // setLoading(true) sets the flag. The reloaded manager below then also reports logged in,
        // which shows the flag is stored.
        assertTrue(beforeFlag.isEnabled())

        val reloaded = manager()
        assertTrue(reloaded.isEnabled())
        assertEquals(idToken, reloaded.getSessionId())
        assertEquals("user-1", reloaded.getDetails())
    }

    @Test
    fun absentOrBlankStateIsLoggedOut() {
        val absent = manager()
        assertFalse(absent.isEnabled())
        assertNull(absent.getDetails())
        // Without a state, getSessionId throws IllegalStateException instead of returning null.
        assertThrows(IllegalStateException::class.java) { absent.getSessionId() }

        // A blank stored string counts as no state, even with the flag set.
        prefs.edit().putString("authorizationState", " ").putBoolean("emailExists", true).apply()
        assertFalse(manager().isEnabled())
    }

    @Test
    fun clearLogsOutAndStaysLoggedOut() {
        prefs.edit().putString("authorizationState", signedInState().jsonSerializeString())
            .putBoolean("emailExists", true).apply()
        val manager = manager()
        assertTrue(manager.isEnabled())

        manager.clear()

        assertFalse(manager.isEnabled())
        // The default here is true, so reading false means clear wrote false rather than only
        // removing the key.
        assertFalse(prefs.getBoolean("emailExists", true))
        // A fresh manager over the same preferences is also logged out, so clear changed what is
        // stored.
        assertFalse(manager().isEnabled())
    }

    @Test
    fun unreadableStoredStateIsNotLoaded() {
        prefs.edit().putString("authorizationState", "{not json").apply()
        // The JSONException escapes the constructor itself.
        assertThrows(JSONException::class.java) { manager() }
    }

    @Test
    fun signInIntentWithoutResponseFailsTheTask() {
        // An empty Intent carries no authorization response, and the returned task fails with
        // NullPointerException.
        manager().handleIntent(Intent()).test().assertError(NullPointerException::class.java)
    }
}
