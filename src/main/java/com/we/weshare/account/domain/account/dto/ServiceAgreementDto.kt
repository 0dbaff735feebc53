/*
 * Pairs a service document id with an integer version. Neither field has a default, so both are
 * required.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ServiceAgreementDto(
    @Json(name = "serviceDocumentsId") val serviceDocumentsId: String,
    @Json(name = "version") val version: Int
)
