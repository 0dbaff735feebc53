/*
 * Wraps a required list of service agreements under the single JSON key serviceAgreements.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ServiceAgreementRequest(
    @Json(name = "serviceAgreements") val serviceAgreements: List<ServiceAgreementDto>
)
