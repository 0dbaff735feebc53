package app.core

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The registration's phone rule: a number without a country code is read as a German one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneNumberValidatorTest {

    private val validator = PhoneNumberValidator()

    @Test
    fun aNumberWithoutCountryCodeIsReadAsGermanAndOthersNeedTheirCode() {
        assertTrue(validator.isValidPhoneNumber("+49 151 23456789"))
        assertTrue(validator.isValidPhoneNumber("0151 23456789"))
        assertTrue(validator.isValidPhoneNumber("+1 650 253 0000"))
        // Too short, and not a number at all (the parse error is logged, not thrown).
        assertFalse(validator.isValidPhoneNumber("+49 151"))
        assertFalse(validator.isValidPhoneNumber("phone"))
    }
}
