/*
 * Builds the country-code list under a German locale, with a prefix provider that matches no
 * country, and checks the head of the list for order and content.
 */
package app.core

import com.we.weshare.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The country list's order: names in the user's language, umlauts among their letters. */
@Config(qualifiers = "de-rDE")
@RunWith(RobolectricTestRunner::class)
class CountryCodeViewModelTest {

    @Test
    fun aPrefixOfNoCountryGivesTheListAloneInTheLanguagesOrder() {
        // +999 matches no dial code, so no separator item is added. German collation puts Ägypten
        // between Afghanistan and Albanien.
        val items = CountryCodeViewModel(CountryDialCodes(), object : CountryPrefixProvider {
            override fun prefix() = "+999"
        }).items.value!!

        assertFalse(SeparatorItem in items)
        assertEquals(
            listOf("Afghanistan", "Ägypten", "Albanien"),
            items.take(3).map { (it as PhoneItem).countryName },
        )
        assertEquals(PhoneItem("Ägypten", "+20", R.drawable.country_flag), items[1])
    }
}
