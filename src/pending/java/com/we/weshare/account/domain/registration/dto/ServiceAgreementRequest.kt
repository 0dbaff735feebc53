/*
 * Holds the list of service agreements sent in one request; Moshi generates its adapter.
 */
package com.we.weshare.account.domain.registration.dto

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import o.JsonName

@Keep
@JsonClass(generateAdapter = true)
public data class ServiceAgreementRequest(
    @JsonName(name = "serviceAgreements")
    public val serviceAgreements: List<ServiceAgreementDto>,
)
