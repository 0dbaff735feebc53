/*
 * Extends the service agreement fields with dateOfAgreement, held as a plain string and not parsed
 * here. All three fields are required because none has a default.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ServiceAgreementWithDateDto(
    @Json(name = "serviceDocumentsId") val serviceDocumentsId: String,
    @Json(name = "dateOfAgreement") val dateOfAgreement: String,
    @Json(name = "version") val version: Int
)
