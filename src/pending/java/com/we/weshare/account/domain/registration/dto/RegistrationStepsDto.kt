/*
 * Holds the status of four named registration steps, each under its own upper-case JSON key.
 */
package com.we.weshare.account.domain.registration.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter defaults to NOT_STARTED, so any step left out at construction starts with that
 * status.
 */
@Keep @JsonClass(generateAdapter = true)
data class RegistrationStepsDto (

    @Json(name = "VULOG_USER_CREATION")
    val vulogUserCreation: RegistrationStepStatusDto = RegistrationStepStatusDto.NOT_STARTED,

    @Json(name = "ITM_IDENTITY_VERIFICATION")
    val itmIdentityVerification: RegistrationStepStatusDto = RegistrationStepStatusDto.NOT_STARTED,

    @Json(name = "VULOG_DOCUMENT_UPLOAD")
    val vulogDocumentUpload: RegistrationStepStatusDto = RegistrationStepStatusDto.NOT_STARTED,

    @Json(name = "ADYEN_PAYMENT_VERIFICATION")
    val adyenPaymentVerification: RegistrationStepStatusDto = RegistrationStepStatusDto.NOT_STARTED,

)
