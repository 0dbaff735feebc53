/*
 * Holds the body of a vehicle reservation request, each property's JSON key fixed by @Json;
 * profileId may be omitted and defaults to null, and pricingPackageId may be null.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ReserveVehicleRequest(
    @Json(name = "vehicleId")
    val vehicleId: String,
    @Json(name = "cityId")
    val cityId: String,
    @Json(name = "serviceId")
    val serviceId: String,
    @Json(name = "profileId")
    val profileId: String? = null,
    @Json(name = "pricingId")
    val pricingId: String,
    @Json(name = "pricingPackageId")
    val pricingPackageId: String?,
)
