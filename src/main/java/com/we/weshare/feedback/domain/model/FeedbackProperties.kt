/*
 * Context sent with a feedback answer, serialized by Moshi's generated adapter under snake_case
 * JSON names.
 */
package com.we.weshare.feedback.domain.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(
    generateAdapter = true
)
/**
 * Only journeyId may be null; every other field is required.
 */
data class FeedbackProperties(

    @Json(
        name = "city_id"
    )
    val cityId : String,

    @Json(
        name = "city_name"
    )
    val cityName : String,

    @Json(
        name = "journey_id"
    )
    val journeyId : String?,

    @Json(
        name = "vehicle_plate"
    )
    val vehiclePlate : String,

    @Json(
        name = "vehicle_model"
    )
    val vehicleModel : String,

    @Json(
        name = "app_version"
    )
    val appVersion : String,

    @Json(
        name = "device"
    )
    val device : String
)
