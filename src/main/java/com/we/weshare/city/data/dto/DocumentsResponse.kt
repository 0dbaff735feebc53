/*
 * Describes a city's service documents: an id, the terms and privacy policy URLs, and an integer
 * version. All four are required when the JSON is parsed.
 */
package com.we.weshare.city.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class DocumentsResponse(
    @param:Json(name = "serviceDocumentsId") val serviceDocumentsId: String,
    @param:Json(name = "termsAndConditionsUrl") val termsAndConditionsUrl: String,
    @param:Json(name = "dataPrivacyPolicyUrl") val dataPrivacyPolicyUrl: String,
    @param:Json(name = "version") val version: Int
)
