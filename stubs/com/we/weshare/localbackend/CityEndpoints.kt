// Stand-in for the backend's city list (CityApi.getSupportedCities, GET getCities on the cloud
// functions' base URL, sent without authorization), part of LocalBackend: the cities the service
// runs in, in memory. Field names are the JSON names of CityResponse / DocumentsResponse /
// LocationResponse. The city of the Remote Config default berlin_city_id ("berlin") is there from
// the start.
package com.we.weshare.localbackend

import java.util.concurrent.CopyOnWriteArrayList

class CityEndpoints {

    class City(
        val id: String,
        val name: String,
        val country: String,
        val lat: Double,
        val lon: Double,
        val radius: Double,
        val documentsId: String = "documents-$id",
        val documentsVersion: Int = 1,
    )

    val cities: MutableList<City> = CopyOnWriteArrayList(listOf(City("berlin", "Berlin", "Germany", 52.52, 13.405, 20000.0)))

    fun routeOn(backend: LocalBackend) {
        backend.route("GET", "/cloud/getCities", auth = false) { cities.map { response(backend, it) } }
    }

    private fun response(backend: LocalBackend, city: City) = mapOf(
        "cityId" to city.id,
        "cityName" to city.name,
        "countryName" to city.country,
        "supportPhoneNumber" to "+49 30 0000000",
        "helpUrl" to "${backend.baseUrl}/help/${city.id}",
        "imprintUrl" to "${backend.baseUrl}/imprint/${city.id}",
        "midpoint" to mapOf("lat" to city.lat, "lon" to city.lon),
        "radius" to city.radius,
        "serviceDocuments" to mapOf(
            "serviceDocumentsId" to city.documentsId,
            "termsAndConditionsUrl" to "${backend.baseUrl}/legal/${city.id}/terms",
            "dataPrivacyPolicyUrl" to "${backend.baseUrl}/legal/${city.id}/privacy",
            "version" to city.documentsVersion,
        ),
    )
}
