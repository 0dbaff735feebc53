/*
 * Opens the debug settings activity and drives the preferences of its fragment, reading the
 * effects back from FeatureConfigService. The first test enters a MockWebServer URL through the
 * gateway URL preference's edit dialog. It then stops Koin and reinitialises it on the
 * application, so the account Retrofit is rebuilt on the new URL, and checks that a real call
 * reaches the server under that path. The other two tests tap switches twice and check the value
 * FeatureConfigService reports after each tap.
 */
package com.we.weshare.featureconfigs.ui

import com.we.weshare.WeshareApplication
import org.robolectric.RuntimeEnvironment
import com.we.weshare.atStart
import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.EditTextPreference
import androidx.preference.SwitchPreferenceCompat
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.RemoteConfigKey
import com.we.weshare.SignedInSession
import com.we.weshare.account.domain.account.AccountApi
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * The app starts as on a phone (Remote Config, then Koin), then the debug settings screen opens
 * and changes the gateway base URL.
 */
@RunWith(RobolectricTestRunner::class)
class DebugSettingsActivityTest {

    /**
     * Only the first test starts the server; tearDown shuts it down after every test.
     */
    private val server = MockWebServer()

    private val session = SignedInSession

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private val koin get() = GlobalContext.get().koin

    private fun openScreen(): DebugSettingsFragment {
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(DebugSettingsActivity::class.java).setup().get()
        // The settings fragment is looked up in the activity's container view and cast; another
        // fragment there would make the cast throw.
        return activity.supportFragmentManager.findFragmentById(com.we.weshare.R.id.container) as DebugSettingsFragment
    }

    @Test
    fun aGatewayBaseUrlEnteredOnTheScreenIsWhatTheAccountCallsGoTo() {
        server.start()
        val url = server.url("/debug-gateway").toString()
        atStart { loadKoinModules(module(override = true) { single<ExternalLinkHandler> { session } }) }
        val fragment = openScreen()

        fragment.findPreference<EditTextPreference>(RemoteConfigKey.GATEWAY_BASE_URL.key)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The preference's edit dialog is taken as the last fragment of the parent manager, the
        // one the click just added.
        val dialog = (fragment.parentFragmentManager.fragments.last() as DialogFragment).dialog as AlertDialog
        dialog.findViewById<EditText>(android.R.id.edit)!!.setText(url)
        // The positive button commits the typed text to the preference.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(url, koin.get<FeatureConfigService>().gatewayBaseUrl())
        // The account calls' Retrofit is built with the app's start (the ApplicationObserver's
        // account service): the next start's Koin is the one that calls the new gateway.
        stopKoin()
        (RuntimeEnvironment.getApplication() as WeshareApplication).initKoin()
        // One queued answer serves the single call below; assertValue then reads its data flag.
        server.enqueue(MockResponse().setBody("""{"data":true}"""))
        val call = koin.get<Retrofit>(named("account_domain_retrofit")).create(AccountApi::class.java)
            .doesUserExist().test()
        // Waits up to 10 seconds. The boolean result is not checked, so a timeout shows up as a
        // failure of the next assertion.
        call.awaitTerminalEvent(10, TimeUnit.SECONDS)
        call.assertValue { it.data }
        // The base URL's "/debug-gateway" path is kept in front of the endpoint's relative path.
        assertEquals("/debug-gateway/accounts/doesUserExist", server.takeRequest().path)
    }

    @Test
    fun theTestGatewaySwitchPointsAtTheTestUrlAndOffFallsBackToRemoteConfig() {
        val switch = openScreen().findPreference<SwitchPreferenceCompat>("gateway_base_url_switch")!!
        val config = koin.get<FeatureConfigService>()

        // The first tap turns the switch on and selects the test URL. The second turns it off, and
        // the remote-config value comes back.
        switch.performClick()
        assertEquals("https://test-backend.example/cloud", config.gatewayBaseUrl())
        switch.performClick()
        assertEquals("http://127.0.0.1:8787/gateway", config.gatewayBaseUrl())
    }

    @Test
    fun aFeatureSwitchShowsTheValueInForceAndOverridesIt() {
        // On by remote config at start, so the first tap turns it off and the second turns it back
        // on.
        val switch = openScreen().findPreference<SwitchPreferenceCompat>(RemoteConfigKey.NATIVE_DAMAGE_REPORT.key)!!
        val config = koin.get<FeatureConfigService>()

        // On by Remote Config: the switch shows it checked, and its first tap turns it off.
        assertEquals(true, switch.isChecked)
        switch.performClick()
        assertEquals(false, config.isNativeDamageReportEnabled())
        switch.performClick()
        assertEquals(true, config.isNativeDamageReportEnabled())
    }
}
