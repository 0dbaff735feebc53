/*
 * Turns a deep link into a launched auth flow. onCreate observes the application's screen state
 * and calls handleMagicLink only when that state is READY. onNewIntent swaps in the new intent and
 * calls handleMagicLink directly, without checking the state. handleMagicLink fills the three
 * lateinit fields from Koin, reads two query parameters from the link and passes them, with the
 * app instance id, to launchAuth before finishing the activity.
 */
package com.we.weshare.http.auth

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.core.AnalyticsInstanceIdProvider
import app.core.AppLogger2
import app.core.AuthFlowLauncher
import app.core.SnackBarHost
import app.core.ScreenStateHolder.LoadState
import android.widget.Toast
import core.RemoteConfigFetchingApplication
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.getKoin

class MagicLinkReceiverActivity : AppCompatActivity() {

    /**
     * These three fields are assigned only at the start of handleMagicLink, so nothing may read
     * them before that method has run.
     */
    lateinit var notificationManager: SnackBarHost
    lateinit var authIntentHelper: AuthFlowLauncher
    lateinit var requestIdCache: AnalyticsInstanceIdProvider

    fun handleMagicLink() {
        notificationManager = getKoin().get()
        authIntentHelper = getKoin().get()
        requestIdCache = getKoin().get()

        val deepLinkData = intent.data
        AppLogger2.log("Received magic link data: $deepLinkData")

        // A link ending in ?policy=p&id_token_hint=t gives invitationCode "p" and identityToken
        // "t"; a null link makes both values null.
        val invitationCode = deepLinkData?.getQueryParameter("policy")
        val identityToken = deepLinkData?.getQueryParameter("id_token_hint")
        // If either parameter is absent, the screen shows an error and closes without launching
        // auth.
        if (invitationCode == null || identityToken == null) {
            notificationManager.showError(Throwable("Could not start auth flow. Missing parameter in deeplink."))
            finish()
            return
        }

        // Start the auth flow even when the instance id cannot be fetched
        requestIdCache.getAppInstanceId()
            .subscribeBy(
                { _: Throwable ->
                    authIntentHelper.launchAuth(
                        this,
                        identityToken,
                        invitationCode,
                        "missing_firebase_app_instance_id"
                    )
                    // Both subscription branches finish after launchAuth, so the activity closes
                    // however the instance id lookup ends.
                    finish()
                },
                { instanceId: String ->
                    authIntentHelper.launchAuth(
                        this,
                        identityToken,
                        invitationCode,
                        instanceId
                    )
                    finish()
                }
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The link is handled once the app's configuration is ready; without it only a toast shows.
        (application as RemoteConfigFetchingApplication).screenStateHolder().state
            .observe(this, { state: LoadState? ->
                when (state) {
                    // handleMagicLink reads whatever intent is current at the moment a READY value
                    // is observed.
                    LoadState.READY -> handleMagicLink()
                    LoadState.BROKEN -> Toast.makeText(this, "Application config missing", Toast.LENGTH_SHORT).show()
                    else -> AppLogger2.log("AsyncConfig Waiting for app to be ready")
                }
            })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must run before handleMagicLink, which reads intent.data; otherwise the link
        // that first created the activity would be handled again.
        setIntent(intent)
        handleMagicLink()
    }
}
