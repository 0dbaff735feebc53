package com.we.weshare.registration.address

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import app.core.AddressSuggestionArgs
import app.core.City
import app.core.Documents
import app.core.EnterPhoneActivityInput
import app.core.ExternalLinkHandler
import app.core.GoogleAddressBinding
import app.core.ManualAddressBinding
import app.core.UserAddress2
import app.core.WeLocation
import com.we.weshare.SignedInSession
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The manual address step that the address search opens for manual entry: the address entered is
 * saved on the account, then the registration goes on to the phone step with it.
 */
@RunWith(RobolectricTestRunner::class)
class ManualAddressStepTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val backend = LocalBackend(0).start()

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun theEnteredAddressIsSavedAndThePhoneStepOpens() {
        backend.account.profile = AccountEndpoints.Profile("u1", "anna@example.com", "+49", emptyMap(), false, mutableListOf())
        val step = openManualEntry()
        val binding = DataBindingUtil.getBinding<ManualAddressBinding>(step.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!
        binding.street.setText("Alexanderplatz")
        binding.houseNumber.setText("1")
        binding.zipCode.setText("10178")
        binding.city.setText("Berlin")
        binding.continueButton.performClick()
        runUntil { step.isFinishing }

        assertEquals(
            mapOf("streetName" to "Alexanderplatz", "houseNumber" to "1", "zipCode" to "10178", "city" to "Berlin", "country" to "Germany"),
            backend.account.profile!!.address
        )
        val next = shadowOf(app).nextStartedActivity
        assertEquals("com.we.weshare.registration.phone.EnterPhoneActivity", next.component?.className)
        val input = next.getParcelableExtra<EnterPhoneActivityInput>("enterPhoneActivityInput")!!
        assertEquals(UserAddress2("Alexanderplatz", "1", "10178", "Berlin", null, "Germany"), input.userAddress)
        assertEquals("anna@example.com", input.email)
    }

    @Test
    fun anAddressTheBackendRefusesKeepsTheStepOpen() {
        // No account on the backend: the update answers 404.
        val step = openManualEntry()
        val binding = DataBindingUtil.getBinding<ManualAddressBinding>(step.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!
        binding.street.setText("Alexanderplatz")
        binding.continueButton.performClick()
        runUntil { false }

        assertFalse(step.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** As a user reaches it: the address search's manual entry button opens the step. */
    private fun openManualEntry(): EnterManualAddressActivity {
        shadowOf(Looper.getMainLooper()).idle()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("gateway_base_url", "${backend.baseUrl}/gateway").apply()
        loadKoinModules(module(override = true) { single<ExternalLinkHandler> { SignedInSession } })
        val search = Robolectric.buildActivity(
            EnterGoogleAddressActivity::class.java,
            Intent().setComponent(ComponentName(app, EnterGoogleAddressActivity::class.java))
                .putExtra("enterGoogleAddressActivityInput", AddressSuggestionArgs("anna@example.com", BERLIN, "2026-12-16T10:00:00Z"))
        ).setup().get()
        DataBindingUtil.getBinding<GoogleAddressBinding>(search.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!
            .manualAddressButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(EnterManualAddressActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 3_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    private companion object {
        val BERLIN = City(
            "berlin", "Berlin", "Germany", "+49 30 1234", "http://127.0.0.1/help", "http://127.0.0.1/imprint",
            WeLocation(52.52, 13.40), 20.0, Documents("docs", "http://127.0.0.1/terms", "http://127.0.0.1/privacy", 1),
        )
    }
}
