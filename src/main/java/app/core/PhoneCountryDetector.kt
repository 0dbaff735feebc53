package app.core

import java.util.Locale

class PhoneCountryDetector(
    private val networkCountryIsoProvider: LabelProvider,
    private val localeService: LocaleProvider,
    private val phoneNumbers: CountryDialCodes,
    private val defaultPrefix: String = "+49"
) : CountryPrefixProvider {
    override fun prefix(): String {
        val countryIso = networkCountryIsoProvider.title() ?: localeService.getPrimaryLocale().country
        val countryCode = phoneNumbers.countryCodes.firstOrNull {
            // Both lowercased: the network's code comes in lower case, the locale's in upper case.
            it.isoCode.lowercase(Locale.GERMAN) == countryIso.lowercase(Locale.GERMAN)
        }
        // No matching country or no dial code falls back to defaultPrefix.
        return countryCode?.dialCode() ?: defaultPrefix
    }
}
