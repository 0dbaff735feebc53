/*
 * Fetches the supported cities, delivered once as a list through a Single.
 */
package app.core

interface CitySource {
    fun getSupportedCities(): Single<List<City>>
}
