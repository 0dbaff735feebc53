/*
 * Wraps one required string that is sent under the JSON key revalidationState.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DLRevalidationStatusRequest(
        @Json(name = "revalidationState") val state: String
)
