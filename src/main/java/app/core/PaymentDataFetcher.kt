package app.core

/**
 * Fetches the user's payment data again after a payment push (AppMessagingService). Its
 * implementation belongs to the payment part, which is pending.
 */
interface PaymentDataFetcher {
    fun fetchPaymentData()
}
