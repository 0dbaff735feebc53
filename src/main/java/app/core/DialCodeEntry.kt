package app.core

/**
 * A row of CountryDialCodes: [code] without the plus sign ("49", "1-684"), [isoCode] the region.
 * The country-code selector shows the dial code as its [title] and the region as its
 * [description].
 */
class DialCodeEntry(val code: String, val isoCode: String) {
    fun dialCode(): String = "+" + code.replace("-", "")

    val title: String get() = dialCode()

    val description: String get() = isoCode
}
