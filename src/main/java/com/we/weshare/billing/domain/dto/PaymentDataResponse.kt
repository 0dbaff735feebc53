package com.we.weshare.billing.domain.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

/** The answer to submitPaymentData: the payment's status token (a PaymentStatus name). */
@Keep
data class PaymentDataResponse(
    @Json(name = "paymentStatus") val paymentStatus: String
)
