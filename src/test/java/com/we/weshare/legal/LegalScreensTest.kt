package com.we.weshare.legal

import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.PreferenceManager
import app.core.CityService
import app.core.RegistrationRepository
import app.core.TrackingService
import com.we.weshare.R
import com.we.weshare.SignedInSession
import com.we.weshare.legal.acceptterms.AcceptTermsActivity
import com.we.weshare.legal.analytics.AnalyticsActivity
import com.we.weshare.legal.marketing.MarketingActivity
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.CityEndpoints
import com.we.weshare.localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The app starts as on a phone and a user is signed in; the legal screens (their caller, the menu,
 * is not in the build: LegalActivity and AcceptTermsActivity are opened by their intents) change
 * the user's consents at the local backend and the app's tracking flag.
 */
@RunWith(RobolectricTestRunner::class)
class LegalScreensTest {

    private val backend = LocalBackend(0).start()

    private val session = SignedInSession

    private val koin get() = GlobalContext.get().koin

    @Before
    fun setUp() {
        backend.account.profile = AccountEndpoints.Profile(
            id = "user-1", email = "user@example.com", phone = "+4915100000000", address = emptyMap(),
            marketingConsent = false,
            serviceAgreements = mutableListOf(mapOf("serviceDocumentsId" to "documents-berlin", "dateOfAgreement" to "2026-01-01T00:00:00Z", "version" to 1)),
        )
        signInAgainst(backend, session)
    }

    @After
    fun tearDown() {
        // Firebase Analytics' instance (its stand-in's too) outlives the test, as on a phone it
        // outlives the screen: collection goes back on for the tests that follow.
        koin.get<TrackingService>().setTrackingEnabled(true)
        stopKoin()
        backend.stop()
    }


    /** Taps a row of the legal screen and opens the screen it asks for. */
    private fun openFromLegal(rowId: Int): Intent {
        val legal = Robolectric.buildActivity(LegalActivity::class.java).setup().get()
        legal.findViewById<View>(rowId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(legal).nextStartedActivity
    }

    @Test
    fun acceptingTheNewTermsSendsTheAgreementAndTheBackendHoldsIt() {
        // The city's documents went to version 2 after the app's start; the user agreed to version 1.
        backend.cities.cities[0] = CityEndpoints.City("berlin", "Berlin", "Germany", 52.52, 13.405, 20000.0, documentsVersion = 2)
        // The screen's view model loads the cities afresh, so version 2 comes whether or not the
        // start's list was delivered before the change.
        val activity = Robolectric.buildActivity(AcceptTermsActivity::class.java).setup().get()
        val cityService = koin.get<CityService>()
        val cities = cityService.getCities().test()
        waitFor { cities.values().lastOrNull()?.single()?.documents?.version == 2 }
        cityService.setSelectedCity(cities.values().last().single())

        val accept = activity.findViewById<View>(R.id.acceptButton)
        assertEquals(activity.getString(R.string.termsconditions_card_general_title), activity.findViewById<android.widget.TextView>(R.id.termsText).text.toString())
        // The button waits for the check box.
        assertFalse(accept.isEnabled)
        activity.findViewById<View>(R.id.cb_accept).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(accept.isEnabled)

        accept.performClick()
        waitFor { activity.isFinishing }
        val agreements = backend.account.profile!!.serviceAgreements
        assertEquals(listOf("documents-berlin" to 2), agreements.map { it["serviceDocumentsId"] to it["version"] })
    }

    @Test
    fun theAnalyticsSwitchTurnsTrackingOff() {
        val tracking = koin.get<TrackingService>()
        assertTrue(tracking.isTrackingEnabled())
        val intent = openFromLegal(R.id.analyticsItem)
        assertEquals(AnalyticsActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(AnalyticsActivity::class.java, intent).setup().get()
        val switch = activity.findViewById<SwitchCompat>(R.id.trackingSwitch)
        assertTrue(switch.isChecked)
        switch.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(tracking.isTrackingEnabled())
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("tp_is_tracking_enabled", true))
    }

    @Test
    fun theMarketingSwitchSendsTheConsentAndTheBackendHoldsIt() {
        val intent = openFromLegal(R.id.marketingItem)
        assertEquals(MarketingActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(MarketingActivity::class.java, intent).setup().get()
        val switch = activity.findViewById<SwitchCompat>(R.id.marketingSwitch)
        assertFalse(switch.isChecked)
        // The user taps once the screen has loaded the account: the load's answer, older than the
        // tap's, would otherwise be free to arrive last and put the switch back.
        waitFor { koin.get<RegistrationRepository>().getCachedUser() != null }
        switch.performClick()

        waitFor { backend.account.profile!!.marketingConsent }
        // The backend's answer reaches the screen after the backend holds the consent.
        waitFor { switch.isChecked }
    }

    @Test
    fun aRefusedMarketingUpdatePutsTheSwitchBack() {
        backend.account.profile = null
        val activity = Robolectric.buildActivity(MarketingActivity::class.java).setup().get()
        val switch = activity.findViewById<SwitchCompat>(R.id.marketingSwitch)
        switch.performClick()
        assertTrue(switch.isChecked)

        waitFor { !switch.isChecked }
    }
}
