package com.we.weshare.billing.data

import androidx.annotation.Keep

@Keep
enum class PaymentStatus {
    /**
     * The payment is still pending.
     */
    PENDING,

    /**
     * The payment has been received.
     */
    RECEIVED,

    /**
     * The payment authorization was successful.
     */
    AUTHORIZED,

    /**
     * Additional details of the shopper need to be identified.
     */
    IDENTIFY_SHOPPER,

    /**
     * The shopper needs to be challenged.
     */
    CHALLENGE_SHOPPER,

    /**
     * There was an error in the payment authorization.
     */
    ERROR,

    /**
     * The payment was refused.
     */
    REFUSED,

    /**
     * The payment was canceled by the shopper before completing the transaction.
     */
    CANCELLED
}
