package app.core

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Objects
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.JsonUtil
import net.openid.appauth.RegistrationResponse
import net.openid.appauth.TokenResponse
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps the AppAuth state in memory and mirrors it to SharedPreferences under
 * "authorizationState", with a separate "emailExists" flag. Both are loaded once, at construction.
 */
open class AuthStateManager(
    private val appContext: Context,
    private val prefs: SharedPreferences,
    private val errorHandlerService: ConfigProvider,
    private val requestIdCache: AnalyticsInstanceIdProvider
) : ExternalLinkHandler {

    private var authState: AuthState

    private var emailExists: Boolean

    init {
        // A missing or blank entry yields a fresh AuthState. Stored JSON that fails any check
        // below throws, so the manager is then never constructed.
        val stored = prefs.getString("authorizationState", "")
        val state: AuthState
        if (stored == null || stored.isBlank()) {
            state = AuthState()
        } else {
            // Rebuilds the stored auth state from its JSON form
            Checks.checkNotEmpty(stored, "jsonStr cannot be null or empty")
            val jsonObject = JSONObject(stored)
            state = AuthState()
            state.a = JsonUtil.c(jsonObject, "refreshToken")
            state.b = JsonUtil.c(jsonObject, "scope")

            // Restore AuthorizationServiceConfiguration
            if (jsonObject.has("config")) {
                state.c = AuthorizationServiceConfiguration.a(jsonObject.getJSONObject("config"))
            }
            // Restore AuthorizationException
            if (jsonObject.has("mAuthorizationException")) {
                state.g = AuthorizationException.e(jsonObject.getJSONObject("mAuthorizationException"))
            }
            // Restore AuthorizationResponse
            if (jsonObject.has("lastAuthorizationResponse")) {
                state.d = AuthResponse.fromJson(jsonObject.getJSONObject("lastAuthorizationResponse"))
            }
            // Restore TokenResponse
            if (jsonObject.has("mLastTokenResponse")) {
                val json = jsonObject.getJSONObject("mLastTokenResponse")
                if (!json.has("request")) {
                    throw IllegalArgumentException("token request not provided and not found in JSON")
                }
                val requestJson = json.getJSONObject("request")
                Checks.checkNotNull(requestJson, "json object cannot be null")
                val configuration = AuthorizationServiceConfiguration.a(requestJson.getJSONObject("configuration"))
                val clientId = JsonUtil.b(requestJson, "clientId")
                Checks.checkNotEmpty(clientId, "clientId cannot be null or empty")
                LinkedHashMap<String, String>()
                val redirectUri = JsonUtil.h(requestJson, "redirectUri")
                if (redirectUri != null) {
                    Checks.checkNotNull(redirectUri.scheme, "redirectUri must have a scheme")
                }
                val grantType = JsonUtil.b(requestJson, "grantType")
                Checks.checkNotEmpty(grantType, "grantType cannot be null or empty")
                val requestRefreshToken = JsonUtil.c(requestJson, "refreshToken")
                if (requestRefreshToken != null) {
                    Checks.checkNotEmpty(requestRefreshToken, "refresh token cannot be empty if defined")
                }
                val authorizationCode = JsonUtil.c(requestJson, "authorizationCode")
                if (authorizationCode != null) {
                    Checks.checkNotEmpty(authorizationCode, "authorization code must not be empty")
                }
                val requestParams = AdditionalParams.check(
                    JsonUtil.f(requestJson, "additionalParameters"),
                    TokenGrantRequest.BUILT_IN_PARAMS
                )
                val nonce = JsonUtil.c(requestJson, "nonce")
                var scope: String? = null
                // An empty nonce is passed on as null.
                val nonceOrNull = if (TextUtils.isEmpty(nonce)) null else nonce
                // An absent scope key gives a null scope. A present one is normalised through
                // ScopeStrings.
                val requestScope = if (requestJson.has("scope")) {
                    ScopeStrings.join(ScopeStrings.toSet(JsonUtil.b(requestJson, "scope")))
                } else {
                    null
                }
                // The grant type decides which fields are mandatory: authorization_code needs a
                // code and a redirect URI, refresh_token needs a refresh token.
                if ("authorization_code" == grantType) {
                    Checks.checkNotNull(authorizationCode, "authorization code must be specified for grant_type = authorization_code")
                }
                if ("refresh_token" == grantType) {
                    Checks.checkNotNull(requestRefreshToken, "refresh token must be specified for grant_type = refresh_token")
                }
                if (grantType == "authorization_code" && redirectUri == null) {
                    throw IllegalStateException("no redirect URI specified on token request for code exchange")
                }
                val request = TokenGrantRequest(
                    configuration, clientId, nonceOrNull, grantType, redirectUri, requestScope,
                    authorizationCode, requestRefreshToken, null, Collections.unmodifiableMap(requestParams), null
                )
                Collections.emptyMap<String, String>()
                val tokenType = JsonUtil.c(json, "token_type")
                if (tokenType != null) {
                    Checks.checkNotEmpty(tokenType, "token type must not be empty if defined")
                }
                val accessToken = JsonUtil.c(json, "access_token")
                if (accessToken != null) {
                    Checks.checkNotEmpty(accessToken, "access token cannot be empty if specified")
                }
                val expiresAt = JsonUtil.a(json, "expires_at")
                val idToken = JsonUtil.c(json, "id_token")
                if (idToken != null) {
                    Checks.checkNotEmpty(idToken, "id token must not be empty if defined")
                }
                val refreshToken = JsonUtil.c(json, "refresh_token")
                if (refreshToken != null) {
                    Checks.checkNotEmpty(refreshToken, "refresh token must not be empty if defined")
                }
                val scopes = JsonUtil.c(json, "scope")
                // The response scope stays null when the stored value is null or empty.
                if (!TextUtils.isEmpty(scopes)) {
                    // Splits on runs of spaces and drops trailing empty pieces, e.g. "openid
                    // profile " gives ["openid", "profile"].
                    val scopeParts = scopes.split(" +".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    scope = ScopeStrings.join(Arrays.asList(*scopeParts))
                }
                val tokenParams = AdditionalParams.check(
                    JsonUtil.f(json, "additionalParameters"),
                    TokenResponse.i
                )
                state.e = TokenResponse(request, tokenType, accessToken, expiresAt, idToken, refreshToken, scope, tokenParams)
            }
            // Restore RegistrationResponse
            if (jsonObject.has("lastRegistrationResponse")) {
                val json = jsonObject.getJSONObject("lastRegistrationResponse")
                Checks.checkNotNull(json, "json cannot be null")
                if (!json.has("request")) {
                    throw IllegalArgumentException("registration request not found in JSON")
                }
                val requestJson = json.getJSONObject("request")
                Checks.checkNotNull(requestJson, "json must not be null")
                if (!requestJson.has("redirect_uris")) {
                    throw JSONException("field \"redirect_uris\" not found in json object")
                }
                val redirectUrisJson = requestJson.getJSONArray("redirect_uris")
                val redirectUris = ArrayList<Uri>()
                if (redirectUrisJson != null) {
                    for (index in 0 until redirectUrisJson.length()) {
                        // Each array element is turned into a Uri through its string form.
                        val item = redirectUrisJson.get(index)
                        redirectUris.add(Uri.parse(item.toString()))
                    }
                }
                val configuration = AuthorizationServiceConfiguration.a(requestJson.getJSONObject("configuration"))
                ArrayList<String>()
                Collections.emptyMap<String, String>()
                Checks.checkArgument(!redirectUris.isEmpty(), "redirectUriValues cannot be null")
                val subjectType = JsonUtil.c(requestJson, "subject_type")
                val responseTypes = JsonUtil.e(requestJson, "response_types")
                val grantTypes = JsonUtil.e(requestJson, "grant_types")
                val requestParams = AdditionalParams.check(
                    JsonUtil.f(requestJson, "additionalParameters"),
                    ClientRegistrationRequest.BUILT_IN_PARAMS
                )
                val registrationRequest = ClientRegistrationRequest(
                    configuration, Collections.unmodifiableList(redirectUris),
                    if (responseTypes != null) Collections.unmodifiableList(responseTypes) else responseTypes,
                    if (grantTypes == null) grantTypes else Collections.unmodifiableList(grantTypes), subjectType, null,
                    Collections.unmodifiableMap(requestParams), null
                )
                Collections.emptyMap<String, String>()
                val clientId = JsonUtil.b(json, "client_id")
                Checks.checkNotEmpty(clientId, "client ID cannot be null or empty")
                val clientIdIssuedAt = JsonUtil.a(json, "client_id_issued_at")
                val clientSecret = JsonUtil.c(json, "client_secret")
                val clientSecretExpiresAt = JsonUtil.a(json, "client_secret_expires_at")
                val registrationAccessToken = JsonUtil.c(json, "registration_access_token")
                val registrationClientUri = JsonUtil.h(json, "registration_client_uri")
                val tokenEndpointAuthMethod = JsonUtil.c(json, "token_endpoint_auth_method")
                val responseParams = AdditionalParams.check(
                    JsonUtil.f(json, "additionalParameters"),
                    RegistrationResponse.j
                )
                state.f = RegistrationResponse(
                    registrationRequest, clientId, clientIdIssuedAt, clientSecret, clientSecretExpiresAt,
                    registrationAccessToken, registrationClientUri, tokenEndpointAuthMethod, responseParams, null
                )
            }
        }
        authState = state
        // Read separately from the auth state; defaults to false when never written.
        emailExists = prefs.getBoolean("emailExists", false)
    }

    /**
     * Builds the authorization request intent on the io scheduler and blocks the calling thread
     * until its data URI string is available.
     */
    override fun getRedirectUrl(): String {
        val authService = AuthorizationService(appContext)
        val task: ValueTask<String> = CreateValueTask<String> { e ->
            e.onSuccess(authService.getAuthorizationRequestIntent().data.toString())
        }.subscribeOn(TaskSchedulers.io)
        val observer = BlockingObserver<String>()
        task.subscribe(observer)
        return observer.blockingGet()
    }

    override fun getSessionId(): String {
        // Throws when authState.d() is false or authState.c() is null or blank, so callers must
        // check the logged-in state first.
        val jwtToken = authState.c()
        return if (authState.d() && jwtToken?.isNotBlank() == true) jwtToken
        else throw IllegalStateException("User is not authenticated. Check loggedIn state before call")
    }

    /**
     * True only when authState.d() is true and the emailExists flag is set.
     */
    override fun isEnabled(): Boolean = authState.d() && emailExists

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

    override fun handleIntent(intent: Intent): ValueTask<String> {
        val authService = AuthorizationService(appContext)
        return CreateValueTask<String> { e ->
            // Exchanges the authorization code carried by the intent for tokens
            val authResponse = AuthResponse.fromIntent(intent)
            // The callback updates and saves the state before completing the task, so
            // getSessionId() sees the new token. A failed exchange is saved too.
            performTokenRequest(this, authResponse, requestIdCache.requestId, authService) { tokenResponse, exception ->
                authState.update(tokenResponse, exception)
                saveAuthState()
                if (exception == null) e.onSuccess(getSessionId()) else e.onError(exception)
            }
        }
    }

    // Decodes the payload section of the stored JWT
    private fun parseIdToken(): JSONObject? = authState.c()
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
     * Writes the same keys the constructor reads, so key names here and in init must stay in step.
     * Null sections are left out.
     */
    fun saveAuthState() {
        val editor = prefs.edit()
        val state = authState
        val jsonObject = JSONObject()
        JsonUtil.p(jsonObject, "refreshToken", state.a)
        JsonUtil.p(jsonObject, "scope", state.b)
        val config = state.c
        if (config != null) {
            JsonUtil.m(jsonObject, "config", config.b())
        }
        val exception = state.g
        if (exception != null) {
            JsonUtil.m(jsonObject, "mAuthorizationException", exception.h())
        }
        val authResponse = state.d
        if (authResponse != null) {
            JsonUtil.m(jsonObject, "lastAuthorizationResponse", authResponse.toJson())
        }
        val tokenResponse = state.e
        if (tokenResponse != null) {
            JsonUtil.m(jsonObject, "mLastTokenResponse", tokenResponse.a())
        }
        val registrationResponse = state.f
        if (registrationResponse != null) {
            val registrationJson = JSONObject()
            val request = registrationResponse.a
            val requestJson = JSONObject()
            // The registration request is nested under "request" with its own configuration, the
            // layout init expects.
            JsonUtil.l(requestJson, "redirect_uris", JsonUtil.q(request.redirectUris))
            JsonUtil.k(requestJson, "application_type", request.applicationType)
            val responseTypes = request.responseTypes
            if (responseTypes != null) {
                JsonUtil.l(requestJson, "response_types", JsonUtil.q(responseTypes))
            }
            val grantTypes = request.grantTypes
            if (grantTypes != null) {
                JsonUtil.l(requestJson, "grant_types", JsonUtil.q(grantTypes))
            }
            JsonUtil.p(requestJson, "subject_type", request.subjectType)
            JsonUtil.p(requestJson, "token_endpoint_auth_method", request.tokenEndpointAuthMethod)
            JsonUtil.m(requestJson, "configuration", request.configuration.b())
            JsonUtil.m(requestJson, "additionalParameters", JsonUtil.i(request.additionalParameters))
            JsonUtil.m(registrationJson, "request", requestJson)
            JsonUtil.k(registrationJson, "client_id", registrationResponse.b)
            JsonUtil.o(registrationJson, "client_id_issued_at", registrationResponse.c)
            JsonUtil.p(registrationJson, "client_secret", registrationResponse.d)
            JsonUtil.o(registrationJson, "client_secret_expires_at", registrationResponse.e)
            JsonUtil.p(registrationJson, "registration_access_token", registrationResponse.f)
            JsonUtil.n(registrationJson, "registration_client_uri", registrationResponse.g)
            JsonUtil.p(registrationJson, "token_endpoint_auth_method", registrationResponse.h)
            JsonUtil.m(registrationJson, "additionalParameters", JsonUtil.i(registrationResponse.i))
            JsonUtil.m(jsonObject, "lastRegistrationResponse", registrationJson)
        }
        // apply() persists asynchronously; the in-memory state is already current.
        editor.putString("authorizationState", jsonObject.toString()).apply()
    }

    companion object {
        /**
         * Exchanges the authorization code from an authorization response for tokens, sending
         * requestId as an extra parameter.
         */
        @JvmStatic
        fun performTokenRequest(
            authManager: AuthStateManager,
            authResponse: AuthResponse,
            requestId: String,
            authService: AuthorizationService,
            callback: AuthorizationService.TokenResponseCallback
        ) {
            val extra = mapOf("requestId" to requestId)
            // Throws before any request is sent when the response carries no code.
            if (authResponse.authorizationCode == null) {
                throw IllegalStateException("authorizationCode not available for exchange request")
            }
            val request = authResponse.request
            val configuration = request.configuration
            val clientId = request.clientId
            Objects.requireNonNull(configuration)
            Checks.checkNotEmpty(clientId, "clientId cannot be null or empty")
            LinkedHashMap<String, String>()
            Checks.checkNotEmpty("authorization_code", "grantType cannot be null or empty")
            val redirectUri = authResponse.request.redirectUri
            if (redirectUri != null) {
                Checks.checkNotNull(redirectUri.scheme, "redirectUri must have a scheme")
            }
            // The token request carries the PKCE code verifier of the authorization request
            val codeVerifier = authResponse.request.codeVerifier
            if (codeVerifier != null) {
                CodeVerifiers.check(codeVerifier)
            }
            val authorizationCode = authResponse.authorizationCode
            if (authorizationCode != null) {
                Checks.checkNotEmpty(authorizationCode, "authorization code must not be empty")
            }
            // The extra map is checked against the built-in parameter names before it is attached.
            val additionalParameters = AdditionalParams.check(extra, TokenGrantRequest.BUILT_IN_PARAMS)
            val nonce = authResponse.request.nonce
            val nonceOrNull = if (TextUtils.isEmpty(nonce)) null else nonce
            Checks.checkNotNull(authorizationCode, "authorization code must be specified for grant_type = authorization_code")
            // A code exchange reuses the redirect URI of the original authorization request, so
            // one must be present.
            if (redirectUri == null) {
                throw IllegalStateException("no redirect URI specified on token request for code exchange")
            }
            val tokenRequest = TokenGrantRequest(
                configuration, clientId, nonceOrNull, "authorization_code", redirectUri, null,
                authorizationCode, null, codeVerifier, Collections.unmodifiableMap(additionalParameters), null
            )
            DebugLog.instance.log("TokenRequest created ${tokenRequest.toJson()} ")
            // Sent without client authentication; the outcome arrives only through the callback.
            authService.b(tokenRequest, NoClientAuth.INSTANCE, callback)
        }
    }
}
