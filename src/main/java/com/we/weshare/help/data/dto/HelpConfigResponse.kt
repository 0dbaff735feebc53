/*
 * Describes the help configuration as seven optional lists of help entries, each bound to a JSON
 * key, with the FAQ entries read from "faq" into helpFaq.
 */
package com.we.weshare.help.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class HelpConfigResponse(
  @Json(name = "reserved") val reserved: List<HelpConfigItemResponse>? = null,
  @Json(name = "reservedCharging") val reservedCharging: List<HelpConfigItemResponse>? = null,
  @Json(name = "onGoing") val onGoing: List<HelpConfigItemResponse>? = null,
  @Json(name = "onGoingCharging") val onGoingCharging: List<HelpConfigItemResponse>? = null,
  @Json(name = "stopOver") val stopOver: List<HelpConfigItemResponse>? = null,
  @Json(name = "stopOverCharging") val stopOverCharging: List<HelpConfigItemResponse>? = null,
  @Json(name = "faq") val helpFaq: List<HelpConfigItemResponse>? = null
)
