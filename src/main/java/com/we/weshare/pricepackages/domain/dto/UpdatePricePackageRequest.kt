/*
 * Holds the journey ID and pricing package ID sent to change a trip's package, and serializes each
 * under its own property name.
 */
package com.we.weshare.pricepackages.domain.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UpdatePricePackageRequest(
	@Json(name = "journeyId") val journeyId: String,
	@Json(name = "pricingPackageId") val pricingPackageId: String
)
