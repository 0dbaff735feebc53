/*
 * Lists the subscription event kinds. Moshi matches each kind by its upper-case @Json name, while
 * the value property holds a separate mixed-case label that this mapping does not use.
 */
package com.we.weshare.account.domain.subscription.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class EventTypeResponse(val value:String){
    @Json(name ="ACTIVATED") ACTIVATED("Activated"),
    @Json(name = "CANCELED") CANCELED("Canceled"),
    @Json(name = "STARTED") STARTED("Started"),
    @Json(name = "PAUSED") PAUSED("Paused"),
    @Json(name = "UNPAUSED") UNPAUSED("Unpaused"),
    @Json(name = "EXPIRED") EXPIRED("Expired"),
    @Json(name = "RENEW") RENEW("Renew")
}
