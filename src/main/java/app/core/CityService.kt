package app.core

import io.reactivex.Observable

interface CityService {
    fun getCityName(): String?
    fun getCityFlow(): Observable<City>
    fun getSelectedCity(): City?
    fun setSelectedCity(city: City?)
    /** The selected city, else (once the cities are loaded) the default one, whose vehicles the map shows. */
    fun findSelectedCity(): City?
    fun getCountryCode(): String?
    /**
     * Because of the default, a bare setLoading() call passes false.
     */
    fun setLoading(force: Boolean = false)
    fun getCities(): Observable<List<City>>
    fun getRegionName(): String?
    fun getTimeZone(): String?
    fun getCurrency(): String
    fun getLanguage(): String?
}
