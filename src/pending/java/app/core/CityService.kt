package app.core

import app.core.yb4

interface CityService {
    val cityName: String
    val cityFlow: yb4<City>
    var selectedCity: City
    val countryCode: String
    /**
     * Because of the default, a bare setLoading() call passes false.
     */
    fun setLoading(loading: Boolean = false)
    val cities: yb4<List<City>>
    val regionName: String
    val timeZone: String
    val currency: String
    val language: String
}
