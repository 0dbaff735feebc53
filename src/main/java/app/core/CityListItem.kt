/*
 * Two kinds of row in a city list: a country name or a City.
 */
package app.core

sealed class CityListItem {

    data class CountrySelection(
        val countryName: String
    ) : CityListItem()

    data class CitySelection(
        val city: City
    ) : CityListItem()
}
