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
            // Only isoCode is lowercased, so countryIso must already be lowercase to match.
            it.isoCode.lowercase(Locale.GERMAN) == countryIso
        }
        // No matching country or no dial code falls back to defaultPrefix.
        return countryCode?.dialCode() ?: defaultPrefix
    }
}
