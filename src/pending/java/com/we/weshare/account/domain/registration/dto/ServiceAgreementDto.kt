/*
 * Names a service document by id and an integer version; Moshi generates the adapter, and @Keep
 * protects the class from shrinking.
 */
package com.we.weshare.account.domain.registration.dto

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import o.JsonName

@Keep
@JsonClass(generateAdapter = true)
public data class ServiceAgreementDto(
    @JsonName(name = "serviceDocumentsId")
    public val serviceDocumentsId: String,
    @JsonName(name = "version")
    public val `version`: Int,
)
