package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.we.weshare.R
import java.text.Collator
import java.util.Locale

/**
 * The country-code list (CountryCodeSelectionActivity): the phone's own country (the one whose
 * dial code [CountryPrefixProvider] gives; of a code several countries share, the first
 * by name) first, a separator, then every country of
 * [CountryDialCodes] by its name in the user's language.
 */
class CountryCodeViewModel(dialCodes: CountryDialCodes, prefixProvider: CountryPrefixProvider) : BaseViewModel() {

    private val itemsLive = MutableLiveData<List<CountryListItem>>()
    val items: LiveData<List<CountryListItem>> get() = itemsLive

    /** Closes the list without a selection. */
    val closeEvent = LiveEvent<Unit>()

    init {
        val countries = dialCodes.countryCodes
            .map { PhoneItem(Locale("", it.isoCode).displayCountry, it.dialCode(), R.drawable.country_flag) }
            .sortedWith(compareBy(Collator.getInstance()) { it.countryName })
        val prefix = prefixProvider.prefix()
        val own = countries.firstOrNull { it.dialCode == prefix }
        itemsLive.value = if (own == null) countries else listOf(own, SeparatorItem) + countries
    }
}
