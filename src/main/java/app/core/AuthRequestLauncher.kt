/*
 * Starts OAuth authorization requests through AppAuth and shows them in a custom browser tab. Each
 * launch method creates its own AuthorizationService and collects the request parameters. It then
 * builds the configuration and request through OAuthRequestFactory and its remote config, and
 * passes them to launchCustomTab. launchCustomTab gets the completion intent from AppSession and
 * reports a missing browser through SnackBarHost.
 */
package app.core

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import com.we.weshare.R
import com.we.weshare.http.auth.AuthRequestType
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService

/**
 * Builds OAuth authorization requests and opens them in a custom tab.
 */
class AuthRequestLauncher(
    private val navigationController: AppSession,
    private val notificationManager: SnackBarHost,
    private val authRequestCreator: OAuthRequestFactory
) : AuthFlowLauncher {

    // Starts an authorization request for the given policy, passing the id token as a hint.
    override fun launchAuth(context: Context, tokenHint: String, policy: String, requestId: String) {
        val authService = AuthorizationService(context)
        val additionalParams = mutableMapOf(
            "id_token_hint" to tokenHint,
            "requestId" to requestId
        )
        // Passes null as the last createRequest argument, where launchAuthWithType passes "login".
        val configuration = authRequestCreator.createConfiguration(policy, authRequestCreator.remoteConfig.authorityUrl())
        launchCustomTab(
            context,
            authRequestCreator.createRequest(authRequestCreator.remoteConfig.clientId(), configuration, additionalParams, null),
            authService
        )
        // Releases the service created at the start of this call, since each call creates and
        // disposes its own instance.
        authService.dispose()
    }

    // Picks the policy, authority and client for the request type and starts the login request.
    override fun launchAuthWithType(
        activity: Context,
        isEmailVerified: Boolean,
        requestId: String,
        type: AuthRequestType
    ) {
        val authService = AuthorizationService(activity)
        // Example: EMAIL_CODE with isEmailVerified true selects "B2C_1A_EMAIL_SIGNUP", adds
        // flow=register, and uses the email authority and email client id; MAGIC_LINK takes its
        // policy from remote config.
        val policy = when (type) {
            AuthRequestType.VW_ID -> "B2C_1A_SignUpOrSignInVwIdOnly"
            AuthRequestType.EMAIL_CODE -> if (isEmailVerified) "B2C_1A_EMAIL_SIGNUP" else "B2C_1A_EMAIL_SIGNIN"
            AuthRequestType.MAGIC_LINK -> authRequestCreator.remoteConfig.magicLinkPolicy()
        }

        // Language code of the current locale, for example "de" for a German locale.
        val language = authRequestCreator.localeService.currentLocale().language
        val additionalParams = mutableMapOf(
            "lang" to language,
            "deeplink_uri" to "sampleapp://authorize",
            "requestId" to requestId
        )

        // Added for any request type when isEmailVerified is true, not only for EMAIL_CODE.
        if (isEmailVerified) {
            additionalParams["flow"] = "register"
        }

        // Only EMAIL_CODE uses the email authority and email client id; the other types use the
        // default ones.
        val authority = if (type == AuthRequestType.EMAIL_CODE) {
            authRequestCreator.remoteConfig.emailAuthorityUrl()
        } else {
            authRequestCreator.remoteConfig.authorityUrl()
        }

        val request = authRequestCreator.createRequest(
            if (type == AuthRequestType.EMAIL_CODE) authRequestCreator.remoteConfig.emailClientId()
            else authRequestCreator.remoteConfig.clientId(),
            authRequestCreator.createConfiguration(policy, authority),
            additionalParams,
            "login"
        )
        launchCustomTab(activity, request, authService)
        authService.dispose()
    }

    // Builds the custom tab intent and hands the request to the authorization service.
    fun launchCustomTab(context: Context, request: AuthorizationRequest, authService: AuthorizationService) {
        AppLogger2.logger.debug("Perform auth request ${request.jsonSerializeString()}")

        // Custom tab extras: URL bar hiding, title visibility, session, instant apps and share state
        val intent = Intent("android.intent.action.VIEW")
        intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true)
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0)
        // The session extra must be present, even with a null binder, for a browser to treat the
        // intent as a custom tab.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            val bundle = Bundle()
            bundle.putBinder("android.support.customtabs.extra.SESSION", null)
            intent.putExtras(bundle)
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
        intent.putExtras(Bundle())
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
        // Copies the extras set above into the builder's default intent, which is the intent the
        // service opens.
        val customTabsIntent = CustomTabsIntent.Builder().build().apply { this.intent.putExtras(intent) }

        // The completion intent is built on each call from the given context.
        val actionIntent = navigationController.completionIntent(context)
        try {
            authService.performAuthorizationRequest(request, actionIntent, customTabsIntent)
        } catch (e: ActivityNotFoundException) {
            notificationManager.showMessageResource(R.string.browser_not_found_error_msg)
        }
    }
}
