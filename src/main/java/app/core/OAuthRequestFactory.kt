package app.core

import android.net.Uri
import java.util.Locale
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues

/**
 * Builds the AppAuth configuration and authorization request of a sign-in policy. The authority
 * URLs, client ids, policy and redirect come from the Remote Config settings.
 */
class OAuthRequestFactory(val remoteConfig: FeatureConfigService) {

    /** The device's current locale, whose language the sign-in page is asked to use. */
    val localeService = DeviceLocale

    /** The policy's authorization and token endpoints under the authority. */
    fun createConfiguration(policy: String, authority: String): AuthorizationServiceConfiguration {
        val base = Uri.parse(authority).buildUpon().appendPath(policy).appendPath("oauth2").appendPath("v2.0")
        return AuthorizationServiceConfiguration(
            base.build().buildUpon().appendPath("authorize").build(),
            base.build().buildUpon().appendPath("token").build()
        )
    }

    /** A code request with the id token and a refresh token, redirected to the app's callback. */
    fun createRequest(
        clientId: String,
        configuration: AuthorizationServiceConfiguration,
        additionalParams: Map<String, String>,
        prompt: String?
    ): AuthorizationRequest =
        AuthorizationRequest.Builder(configuration, clientId, ResponseTypeValues.CODE, Uri.parse(remoteConfig.callbackUrl()))
            .setScopes("openid", "offline_access")
            .setPrompt(prompt)
            .setAdditionalParameters(additionalParams)
            .build()
}

/** The locale the device is set to. */
object DeviceLocale {
    fun currentLocale(): Locale = Locale.getDefault()
}
