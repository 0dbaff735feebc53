/*
 * Describes one trip from the history call: id, start and end dates kept as raw strings, a numeric
 * duration, vehicle, invoice and both addresses. When absent, type becomes PERSONAL and businessId
 * null, but an explicit null for type stays null.
 */
package com.we.weshare.triphistory.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.we.weshare.account.domain.account.dto.AddressDto

@JsonClass(generateAdapter = true)
@Keep
data class TripResponse(
    @Json(name = "id") val id: String,
    @Json(name = "startDate") val startDate: String,
    @Json(name = "endDate") val endDate: String,
    @Json(name = "duration") val duration: Long,
    @Json(name = "type") val type: Type? = Type.PERSONAL,
    @Json(name = "businessId") val businessId: String? = null,
    @Json(name = "vehicle") val vehicle: TripVehicleResponse,
    @Json(name = "invoice") val invoice: TripInvoiceResponse,
    @Json(name = "startLocation") val startAddress: AddressDto,
    @Json(name = "endLocation") val endAddress: AddressDto
)
