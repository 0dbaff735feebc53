/*
 * Holds a driver's license's optional revalidation state and validUntil text.
 */
package com.we.weshare.account.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DriversLicense(
    val state: RevalidationState? = null,
    val validUntil: String? = null
)
