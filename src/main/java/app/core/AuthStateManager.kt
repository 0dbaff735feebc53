package app.core

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Base64
import io.reactivex.internal.observers.BlockingMultiObserver
import io.reactivex.schedulers.Schedulers
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.NoClientAuthentication
import org.json.JSONObject

/**
 * Keeps the AppAuth state in memory and mirrors it to SharedPreferences under
 * "authorizationState", with a separate "emailExists" flag. Both are loaded once, at construction.
 */
open class AuthStateManager(
    private val appContext: Context,
    private val prefs: SharedPreferences,
    private val errorHandlerService: ErrorHandler,
    private val requestIdCache: AnalyticsInstanceIdProvider
) : ExternalLinkHandler {

    private var authState: AuthState

    private var emailExists: Boolean

    init {
        // A missing or blank entry yields a fresh AuthState. Stored JSON that AppAuth rejects
        // throws, so the manager is then never constructed.
        val stored = prefs.getString("authorizationState", "")
        val state: AuthState
        if (stored == null || stored.isBlank()) {
            state = AuthState()
        } else {
            // Rebuilds the stored auth state from its JSON form
            state = AuthState.jsonDeserialize(stored)
        }
        authState = state
        // Read separately from the auth state; defaults to false when never written.
        emailExists = prefs.getBoolean("emailExists", false)
    }

    /**
     * Gives the id token, refreshed first when it is due, on the io scheduler and blocks the
     * calling thread until it is available. A refreshed state is saved; a failed refresh throws.
     */
    override fun getRedirectUrl(): String {
        val authService = AuthorizationService(appContext)
        val task: Single<String> = Single.create<String> { e ->
            authState.performActionWithFreshTokens(authService) { _, idToken, exception ->
                if (exception == null) {
                    saveAuthState()
                    e.onSuccess(idToken!!)
                } else {
                    e.onError(exception)
                }
            }
        }.subscribeOn(Schedulers.io())
        val observer = BlockingMultiObserver<String>()
        task.subscribe(observer)
        return try {
            observer.blockingGet()
        } finally {
            authService.dispose()
        }
    }

    override fun getSessionId(): String {
        // Throws when the state is not authorized or the id token is null or blank, so callers
        // must check the logged-in state first.
        val jwtToken = authState.idToken
        return if (authState.isAuthorized && jwtToken?.isNotBlank() == true) jwtToken
        else throw IllegalStateException("User is not authenticated. Check loggedIn state before call")
    }

    /**
     * True only when the state is authorized and the emailExists flag is set.
     */
    override fun isEnabled(): Boolean = authState.isAuthorized && emailExists

    /**
     * Replaces the state with a fresh one, resets the flag and persists both, so the next
     * construction loads the cleared state.
     */
    override fun clear() {
        authState = AuthState()
        setLoading(false)
        saveAuthState()
    }

    /**
     * Gives the "sub" claim of the token payload. It is null without a token, and optString gives
     * an empty string when the claim is missing.
     */
    override fun getDetails(): String? = parseIdToken()?.optString("sub")

    /**
     * The argument becomes the emailExists flag, both in memory and in preferences. apply() writes
     * asynchronously.
     */
    override fun setLoading(isLoading: Boolean) {
        emailExists = isLoading
        prefs.edit().putBoolean("emailExists", isLoading).apply()
    }

    override fun handleIntent(intent: Intent): Single<String> {
        return Single.create<String> { e ->
            // Exchanges the authorization code carried by the intent for tokens; an intent that
            // carries no response (a failed or cancelled sign-in) fails the task.
            val authResponse = AuthorizationResponse.fromIntent(intent)!!
            authState.update(authResponse, null)
            val authService = AuthorizationService(appContext)
            // The callback updates and saves the state before completing the task, so the e-mail
            // is read from the new ID token (the city screen keeps it as the account's address).
            // A failed exchange is saved too.
            performTokenRequest(this, authResponse, requestIdCache.requestId, authService) { tokenResponse, exception ->
                authService.dispose()
                authState.update(tokenResponse, exception)
                saveAuthState()
                if (exception == null) e.onSuccess(parseIdToken()!!.optString("email")) else e.onError(exception)
            }
        }
    }

    // Decodes the payload section of the stored JWT
    private fun parseIdToken(): JSONObject? = authState.idToken
        ?.takeIf { it.isNotBlank() }
        ?.split('.')
        ?.get(1)
        ?.let { base64 ->
            val decodedJwtToken = Base64.decode(base64, Base64.URL_SAFE)
            // Only the middle dot-separated segment is decoded, e.g. "h.p.s" gives "p". The bytes
            // must form a JSON object, or JSONObject throws.
            String(decodedJwtToken).let { JSONObject(it) }
        }

    /**
     * Writes the JSON form of the state that the constructor reads back.
     */
    fun saveAuthState() {
        val editor = prefs.edit()
        // apply() persists asynchronously; the in-memory state is already current.
        editor.putString("authorizationState", authState.jsonSerializeString()).apply()
    }

    companion object {
        /**
         * Exchanges the authorization code from an authorization response for tokens, sending
         * requestId as an extra parameter.
         */
        @JvmStatic
        fun performTokenRequest(
            authManager: AuthStateManager,
            authResponse: AuthorizationResponse,
            requestId: String,
            authService: AuthorizationService,
            callback: AuthorizationService.TokenResponseCallback
        ) {
            val extra = mapOf("requestId" to requestId)
            // Throws before any request is sent when the response carries no code. The token
            // request carries the redirect URI and PKCE code verifier of the authorization request.
            val tokenRequest = authResponse.createTokenExchangeRequest(extra)
            AppLogger2.log("TokenRequest created")
            // Sent without client authentication; the outcome arrives only through the callback.
            authService.performTokenRequest(tokenRequest, NoClientAuthentication.INSTANCE, callback)
        }
    }
}
