/*
 * Holds the status of four registration steps, read from fixed upper-case JSON keys. Any key
 * missing from the JSON leaves its step at NOT_STARTED.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter, and the adapter relies on the Kotlin default-argument
 * constructor to fill in missing steps.
 */
@Keep
@JsonClass(generateAdapter = true)
data class RegistrationStepsDto(
    @Json(name = "VULOG_USER_CREATION") val vulogUserCreation: RegistrationStepStatusDto = RegistrationStepStatusDto.NOT_STARTED,
    @Json(name = "ITM_IDENTITY_VERIFICATION") val itmIdentityVerification: RegistrationStepStatusDto = RegistrationStepStatusDto.NOT_STARTED,
    @Json(name = "VULOG_DOCUMENT_UPLOAD") val vulogDocumentUpload: RegistrationStepStatusDto = RegistrationStepStatusDto.NOT_STARTED,
    @Json(name = "ADYEN_PAYMENT_VERIFICATION") val adyenPaymentVerification: RegistrationStepStatusDto = RegistrationStepStatusDto.NOT_STARTED
)
