package com.we.weshare.account.domain.subscription.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * JSON strings must match these names exactly. Any other value fails parsing.
 */
@Keep
enum class StatusResponse(){
    @Json(name ="ACTIVE") ACTIVE,
    @Json(name = "INACTIVE") INACTIVE,
    @Json(name = "PAUSED") PAUSED,
    @Json(name = "EXPIRED") EXPIRED
}
