package com.we.weshare.registration.signin

import android.os.Looper
import com.we.weshare.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.we.weshare.design.view.LoadingFAB

/**
 * The email sign-up screen (opened by the welcome screen, which is not in the build yet) after
 * the app's start: the address must have the form of an email address before anything is sent.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpActivityTest {

    @Before
    fun setUp() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun anAddressWithoutDomainIsRefusedOnTheField() {
        val activity = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        activity.findViewById<TextInputEditText>(R.id.sign_up_email).setText("anna@")
        activity.findViewById<LoadingFAB>(R.id.sign_up_submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Please enter a valid email address", activity.findViewById<TextInputLayout>(R.id.sign_up_email_layout).error)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aValidAddressGoesToTheMagicLinkWhoseSignatureNeedsTheVaultKey() {
        val activity = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        activity.findViewById<TextInputEditText>(R.id.sign_up_email).setText("anna@example.com")

        // The magic-link request is signed with the vault's native key, which is not here.
        assertThrows(UnsatisfiedLinkError::class.java) {
            activity.findViewById<LoadingFAB>(R.id.sign_up_submit).performClick()
        }
        assertNull(activity.findViewById<TextInputLayout>(R.id.sign_up_email_layout).error)
    }
}
