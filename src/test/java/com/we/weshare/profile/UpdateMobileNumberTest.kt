/*
 * Tests the mobile-number screen against a local backend with one profile, whose details the
 * account service loads before each test. A helper opens the screen and checks that the stored
 * number appears split into +49 and the rest. It then types a new number and presses the submit
 * button. When the backend holds the profile, it saves the number with the country code in front.
 * With no profile, the screen shows the invalid-number error and stays open.
 */
package com.we.weshare.profile

import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.core.AccountService2
import com.google.android.material.textfield.TextInputLayout
import com.we.weshare.R
import com.we.weshare.SignedInSession
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.profile.mobilenumber.UpdateMobileNumberActivity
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
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The app starts as on a phone with a signed-in user whose details are loaded; the mobile-number
 * screen (no file of the first commit opens it: opened by its intent) shows the stored number under its country code and saves a new one at the backend.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateMobileNumberTest {

    private val backend = LocalBackend(0).start()

    @Before
    fun setUp() {
        signInAgainst(backend, SignedInSession)
        backend.account.profile = AccountEndpoints.Profile(
            id = "user-1", email = "user@example.com", phone = "+4915100000000", address = emptyMap(),
            marketingConsent = false, serviceAgreements = mutableListOf(),
        )
        // The details are loaded and waited for before any screen is built, so the screen finds
        // the stored number.
        val accounts = GlobalContext.get().koin.get<AccountService2>()
        accounts.loadUserDetails()
        waitFor { accounts.getUserDetails().value != null }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }


    private fun enterAndSave(number: String): UpdateMobileNumberActivity {
        val screen = Robolectric.buildActivity(UpdateMobileNumberActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val input = screen.findViewById<EditText>(R.id.mobile_number_input)
        // The stored +4915100000000 appears as 15100000000 in the field, with +49 held separately
        // as the country code.
        assertEquals("15100000000", input.text.toString())
        assertEquals("+49", screen.viewModel.currentCountryCode)
        input.setText(number)
        shadowOf(Looper.getMainLooper()).idle()
        // The submit control is an included layout, and its inner button is the view that takes
        // the click.
        screen.findViewById<View>(R.id.mobile_number_submit).findViewById<View>(R.id.button).performClick()
        return screen
    }

    @Test
    fun aNewNumberIsSavedUnderTheCountryCodeAndTheScreenCloses() {
        val screen = enterAndSave("15112345678")
        waitFor { screen.isFinishing }
        // The saved number is +49 followed by the entered 15112345678.
        assertEquals("+4915112345678", backend.account.profile!!.phone)
    }

    @Test
    fun aRefusedNumberShowsTheErrorAndTheScreenStays() {
        // Removing the profile after setup makes the backend refuse the update, while the details
        // loaded in setup still let the screen open with the old number.
        backend.account.profile = null
        val screen = enterAndSave("15112345678")
        val layout = screen.findViewById<TextInputLayout>(R.id.mobile_number_layout)
        waitFor { layout.error != null }
        // The error is compared with the invalid-number text as a string.
        assertEquals(screen.getString(R.string.settings_edit_number_number_invalid), layout.error.toString())
        assertFalse(screen.isFinishing)
    }
}
