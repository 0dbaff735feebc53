/*
 * Holds one component's required id and status strings, read from JSON keys of the same names.
 */
package com.we.weshare.http.status.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ComponentResponse(
  @Json(name = "id")
  var id: String,
  @Json(name = "status")
  var status: String
)
