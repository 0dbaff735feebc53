/*
 * Records the status of four registration steps and reports completion only when all four are
 * SUCCESS.
 */
package com.we.weshare.account.data

import com.squareup.moshi.JsonClass

/**
 * Every step defaults to NOT_STARTED, and the JSON adapter relies on this. A key missing from the
 * input leaves its step unstarted, so a partial object gives isCompleted false.
 */
@JsonClass(generateAdapter = true)
data class RegistrationSteps(
    val vulogUserCreation: RegistrationStepStatus = RegistrationStepStatus.NOT_STARTED,
    val itmIdentityVerification: RegistrationStepStatus = RegistrationStepStatus.NOT_STARTED,
    val vulogDocumentUpload: RegistrationStepStatus = RegistrationStepStatus.NOT_STARTED,
    val adyenPaymentVerification: RegistrationStepStatus = RegistrationStepStatus.NOT_STARTED,
) {
    /** Every registration step has succeeded. */
    fun isCompleted(): Boolean = listOf(vulogUserCreation, itmIdentityVerification, vulogDocumentUpload, adyenPaymentVerification)
        .all { step -> step == RegistrationStepStatus.SUCCESS }
}
