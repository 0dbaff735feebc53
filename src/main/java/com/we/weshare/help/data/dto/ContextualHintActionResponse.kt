/*
 * Lists the hint actions the help configuration JSON can name.
 */
package com.we.weshare.help.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class ContextualHintActionResponse(val value: String) {
  @Json(name = "report_damage") REPORT_DAMAGE("report_damage")
}
