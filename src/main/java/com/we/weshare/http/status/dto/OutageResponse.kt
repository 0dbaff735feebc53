/*
 * Holds the components list that StatusApi.getStatus reads from the status summary JSON.
 */
package com.we.weshare.http.status.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OutageResponse(
  @Json(name = "components")
  val components: List<ComponentResponse>
)
