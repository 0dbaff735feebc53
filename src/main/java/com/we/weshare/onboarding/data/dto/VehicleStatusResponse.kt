/*
 * Holds the engineOn flag read from the vehicle status JSON object.
 */
package com.we.weshare.onboarding.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VehicleStatusResponse(@Json(name = "engineOn") var engineOn: Boolean)
