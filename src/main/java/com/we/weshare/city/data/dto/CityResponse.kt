/*
 * Holds one supported city as parsed from the server: its id and names, support phone and links, a
 * midpoint with radius, and its service documents. Every property is non-null, so a missing or
 * null key fails parsing.
 */
package com.we.weshare.city.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.we.weshare.http.rental.dto.LocationResponse

/**
 * Two wire names differ from the property names, cityId for id and serviceDocuments for documents,
 * and must stay in step with the keys in CityResponseJsonAdapter.
 */
@Keep @JsonClass(generateAdapter = true)
data class CityResponse(
    @param:Json(name = "cityId") val id: String,
    @param:Json(name = "cityName") val cityName: String,
    @param:Json(name = "countryName") val countryName: String,
    @param:Json(name = "supportPhoneNumber") val supportPhoneNumber: String,
    @param:Json(name = "helpUrl") val helpUrl: String,
    @param:Json(name = "imprintUrl") val imprintUrl: String,
    @param:Json(name = "midpoint") val midpoint: LocationResponse,
    @param:Json(name = "radius") val radius: Double,
    @param:Json(name = "serviceDocuments") val documents: DocumentsResponse
)
