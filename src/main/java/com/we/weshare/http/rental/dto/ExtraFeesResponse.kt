/*
 * Holds extra-fee data whose only field, parkingFee, is optional and defaults to null.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ExtraFeesResponse(
        @Json(name = "parkingFee")
        var parkingFee: ParkingFeeResponse? = null
)
