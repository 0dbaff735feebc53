/*
 * Status of one registration step, where each constant's JSON name and value string both equal its
 * constant name.
 */
package com.we.weshare.account.domain.registration.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class RegistrationStepStatusDto(val value: String) {

    @Json(name = "NOT_STARTED")
    NOT_STARTED("NOT_STARTED"),

    @Json(name = "FAILED")
    FAILED("FAILED"),

    @Json(name = "IN_PROGRESS")
    IN_PROGRESS("IN_PROGRESS"),

    @Json(name = "VIDEO_CALL_REQUIRED")
    VIDEO_CALL_REQUIRED("VIDEO_CALL_REQUIRED"),

    @Json(name = "SUCCESS")
    SUCCESS("SUCCESS");

    /**
     * Returns value, so string templates print the same text as the JSON name.
     */
    override fun toString(): String {
        return value
    }
}
