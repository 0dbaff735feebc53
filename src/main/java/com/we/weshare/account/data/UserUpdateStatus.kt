/*
 * Holds a user's payment update status, which defaults to NOT_STARTED, and a Domain enum whose
 * only constant is PAYMENT; each constant carries its own name as its string value.
 */
package com.we.weshare.account.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserUpdateStatus(
    val payment: Status = Status.NOT_STARTED
) {
    @Keep
    enum class Status(val value: String) {
        NOT_STARTED("NOT_STARTED"),
        FAILED("FAILED"),
        WAITING("WAITING"),
        SUCCESS("SUCCESS");
    }

    @Keep
    enum class Domain(val value: String) {
        PAYMENT("PAYMENT")
    }
}
