/*
 * Holds a user's payment update status, read from the JSON key PAYMENT and defaulting to
 * NOT_STARTED when that key is absent.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UserUpdateStatusDto(
    @Json(name = "PAYMENT") val payment: StatusDto = StatusDto.NOT_STARTED,
) {


    /**
     * For each constant, the JSON name and the value string are identical, and toString returns
     * value, so string templates produce the same text the JSON carries.
     */
    @Keep
    enum class StatusDto(val value: String) {
        @Json(name = "NOT_STARTED")
        NOT_STARTED("NOT_STARTED"),

        @Json(name = "FAILED")
        FAILED("FAILED"),

        @Json(name = "WAITING")
        WAITING("WAITING"),

        @Json(name = "SUCCESS")
        SUCCESS("SUCCESS");

        override fun toString(): String = value
    }


    /**
     * Follows the same pattern as StatusDto: the JSON name, value and toString all equal the
     * constant name.
     */
    @Keep
    enum class Domain(
        val value: String
    ) {
        @Json(name = "PAYMENT")
        PAYMENT("PAYMENT");

        override fun toString(): String = value
    }
}
