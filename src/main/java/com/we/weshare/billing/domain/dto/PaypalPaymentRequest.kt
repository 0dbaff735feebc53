package com.we.weshare.billing.domain.dto

import androidx.annotation.Keep

/** The body of submitPaymentData for PayPal; no caller in the first commit builds one. */
@Keep
class PaypalPaymentRequest
