/*
 * Lists the kinds of account event, each paired with a capitalized string value.
 */
package com.we.weshare.account.data

import androidx.annotation.Keep

@Keep
enum class EventType(val type: String) {
    ACTIVATED("Activated"),
    CANCELED("Canceled"),
    STARTED("Started"),
    PAUSED("Paused"),
    UNPAUSED("Unpaused"),
    EXPIRED("Expired"),
    RENEW("Renew"),
}
