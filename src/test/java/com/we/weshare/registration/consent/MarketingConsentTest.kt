/*
 * Tests the registration's marketing consent screen, built from a bare intent. One test selects a
 * city in Koin's CityService first, then checks that the box sets the view model's flag and the
 * link starts a VIEW of that city's privacy URL. The other runs a LocalBackend holding an existing
 * profile, signs in against it, and waits for the submit to store the consent there and start the
 * map. openScreen builds the activity and its binding.
 */
package com.we.weshare.registration.consent

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.core.City
import app.core.CityService
import app.core.Documents
import app.core.WeLocation
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import core.ActivityMarketingConsentBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The registration's marketing consent, opened by its intent as the phone step opens it: the box
 * sets the consent, the link opens the selected city's privacy policy, the button sends the choice
 * to the new account and leaves for the map.
 */
@RunWith(RobolectricTestRunner::class)
class MarketingConsentTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theLinkOpensTheCitysPrivacyPolicy() {
        // Idling first lets the application finish starting, so the Koin context is there to fetch
        // CityService from.
        shadowOf(Looper.getMainLooper()).idle()
        GlobalContext.get().koin.get<CityService>().setSelectedCity(
            City(
                "berlin", "Berlin", "Germany", "+49 30 1234", "http://127.0.0.1/help", "http://127.0.0.1/imprint",
                WeLocation(52.52, 13.40), 20.0, Documents("docs", "http://127.0.0.1/terms", "http://127.0.0.1/privacy", 1),
            )
        )
        val app = RuntimeEnvironment.getApplication()
        val (screen, binding) = openScreen()
        binding.consentCheckbox.performClick()
        binding.consentLink.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The click reaches the view model through the binding, so the check reads the view
        // model's value, not the box.
        assertTrue(screen.viewModel.marketingConsentChecked.value!!)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The link uses the third Documents value of the selected city, its privacy URL.
        assertEquals(Uri.parse("http://127.0.0.1/privacy"), opened.data)
    }

    @Test
    fun theChoiceReachesTheNewAccountAndTheMapOpens() {
        val backend = LocalBackend(0).start()
        try {
            // The profile exists before sign-in, so the submit has an account to update.
            backend.account.profile = AccountEndpoints.Profile("u1", "anna@example.com", "+491701234567", emptyMap(), false, mutableListOf())
            signInAgainst(backend)
            val (screen, binding) = openScreen()
            binding.consentCheckbox.performClick()
            binding.consentSubmit.performClick()
            // Finishing comes after the submit's call, so the backend is read only once the screen
            // is done.
            waitFor { screen.isFinishing }

            assertTrue(backend.account.profile!!.marketingConsent)
            assertEquals("com.we.weshare.rental.map.MainActivity", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the backend running.
            backend.stop()
        }
    }

    /** The screen as the phone step opens it, by its intent, with its binding. */
    private fun openScreen(): Pair<MarketingConsentActivity, ActivityMarketingConsentBinding> {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(MarketingConsentActivity::class.java, Intent(app, MarketingConsentActivity::class.java)).setup().get()
        // The layout is bound through data binding, so the binding is read back from the content
        // view's first child; the !! fails the test if it is not bound.
        return screen to DataBindingUtil.getBinding<ActivityMarketingConsentBinding>(
            screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        )!!
    }
}
