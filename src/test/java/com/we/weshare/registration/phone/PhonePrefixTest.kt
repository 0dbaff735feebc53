/*
 * Checks the starting prefix PhoneCountryDetector gives. The detector gets a LabelProvider that
 * returns the network country and a LocaleProvider whose primary and fallback locale are the same,
 * so each test sets one source at a time.
 */
package com.we.weshare.registration.phone

import app.core.CountryDialCodes
import app.core.LabelProvider
import app.core.LocaleProvider
import app.core.PhoneCountryDetector
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

/** The phone step's starting prefix: the mobile network's country, else the locale's, else +49. */
class PhonePrefixTest {

    /**
     * The default locale is France, so a test without a network country should get +33.
     */
    private fun detector(networkCountry: String?, locale: Locale = Locale.FRANCE) = PhoneCountryDetector(
        object : LabelProvider { override fun title() = networkCountry },
        object : LocaleProvider {
            override fun getPrimaryLocale(): Locale = locale
            override fun getFallbackLocale(): Locale = locale
        },
        CountryDialCodes(),
    )

    @Test
    fun theNetworksCountryGivesItsDialCode() {
        assertEquals("+43", detector("at").prefix())
        // A longer dial code keeps all its digits.
        assertEquals("+1684", detector("as").prefix())
    }

    @Test
    fun withoutANetworkTheLocalesCountryCountsThenGermany() {
        assertEquals("+33", detector(null).prefix())
        // No dial code is known for region ZZ, so the +49 fallback applies.
        assertEquals("+49", detector(null, Locale("", "ZZ")).prefix())
    }
}
