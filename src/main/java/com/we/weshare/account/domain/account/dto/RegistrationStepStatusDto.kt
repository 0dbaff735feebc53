package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
/**
 * Registration step status
 * NOT_STARTED - step has not been started yet
 * FAILED - step failed
 * IN_PROGRESS - step is in progress
 * VIDEO_CALL_REQUIRED - step requires video call
 * SUCCESS - step finished successfully
 */
enum class RegistrationStepStatusDto(val value: kotlin.String) {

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
     * Returns the raw value instead of the constant name.
     */
    override fun toString(): kotlin.String = value

}
