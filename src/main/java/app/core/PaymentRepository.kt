/*
 * Declares fetching payment data and submitting a payment, each returned as a Single of one
 * result.
 */
package app.core

import com.we.weshare.billing.data.PaymentData
import com.we.weshare.billing.data.PaymentStatus

interface PaymentRepository {
    fun fetchPaymentData(): Single<PaymentData>
    fun submitPayment(
        paymentMethod: String,
        refMethod: String,
        refundReason: String,
        paymentReason: String
    ): Single<PaymentStatus>
}
