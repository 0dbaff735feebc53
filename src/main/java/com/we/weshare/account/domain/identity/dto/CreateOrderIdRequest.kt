/*
 * Request body for createUserOrder: type is required, while driversLicenseType may be null or left
 * out of the JSON.
 */
package com.we.weshare.account.domain.identity.dto

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.we.weshare.core.model.DriversLicenseType

@Keep
@JsonClass(generateAdapter = true)
data class CreateOrderIdRequest(
    val type: OrderIdType,
    val driversLicenseType: DriversLicenseType?
)
