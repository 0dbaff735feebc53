package app.core

/** A row of the country-code list: a country ([PhoneItem]) or the [SeparatorItem]. */
sealed interface CountryListItem
