package app.core

import androidx.annotation.DrawableRes

/** A country of the country-code list: its name, its dial code ("+49") and its flag. */
data class PhoneItem(val countryName: String, val dialCode: String, @DrawableRes val flag: Int) : CountryListItem
