/*
 * Request body holding one required registrationStep string, serialized under a JSON key of the
 * same name.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class StartRegistrationStepRequest(
    @Json(name = "registrationStep")
    val registrationStep: String
)
