/*
 * Carries the same id and version as ServiceAgreementDto plus dateOfAgreement as a string; Moshi
 * generates the adapter, and @Keep protects the class from shrinking.
 */
package com.we.weshare.account.domain.registration.dto

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import o.JsonName

@Keep
@JsonClass(generateAdapter = true)
public data class ServiceAgreementWithDateDto(
    @JsonName(name = "serviceDocumentsId")
    public val serviceDocumentsId: String,
    @JsonName(name = "dateOfAgreement")
    public val dateOfAgreement: String,
    @JsonName(name = "version")
    public val `version`: Int,
)
