/*
 * Lists the payment methods a payment can use, including NONE.
 */
package com.we.weshare.billing.data

import androidx.annotation.Keep

@Keep
enum class PaymentType {
    CREDIT_CARD,
    NONE,
    PAYPAL
}
