/*
 * Holds one help entry: title and tracking are required, while url and action may be absent or
 * null in the JSON.
 */
package com.we.weshare.help.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class HelpConfigItemResponse(
  @Json(name = "title") val title: String,
  @Json(name = "tracking") val tracking: String,
  @Json(name = "url") val url: String?,
  @Json(name = "action") val action: ContextualHintActionResponse?
)
