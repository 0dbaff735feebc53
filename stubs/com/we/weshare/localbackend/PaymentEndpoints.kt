// Stand-in for the backend's payment service (PaymentApi and the Adyen proxy AdyenApi, on the
// gateway's "/accounts/"), part of LocalBackend. getPaymentData answers
// the user's payment method on file, kept in SubscriptionEndpoints.paymentMethod (PaymentData JSON:
// paymentType PAYPAL with email, CREDIT_CARD with cardSummary and walletType; NONE without one).
// The payment provider is not rebuilt, so this stand-in answers unpaid: a payment sent to it is
// refused and no payment method is ever added by it.
package com.we.weshare.localbackend

class PaymentEndpoints(private val subscription: SubscriptionEndpoints) {

    /** The Adyen payment methods offered (PaymentMethodsApiResponse.paymentMethods). */
    val paymentMethods: MutableList<Map<String, Any?>> = mutableListOf(
        mapOf("name" to "Credit Card", "type" to "scheme"),
        mapOf("name" to "PayPal", "type" to "paypal"),
    )

    fun routeOn(backend: LocalBackend) {
        val path = "${LocalBackend.GATEWAY}/accounts"
        backend.route("GET", "$path/getPaymentData") { subscription.paymentMethod ?: mapOf("paymentType" to "NONE") }
        backend.route("POST", "$path/submitPaymentData") { it.body(); mapOf("paymentStatus" to "REFUSED") }
        backend.route("GET", "$path/getPaymentMethods") { mapOf("paymentMethods" to paymentMethods.toList()) }
        // The Adyen component JSON is posted as it is, without the {"data": ...} envelope.
        backend.route("POST", "$path/sendPayment", envelope = false) { mapOf("data" to mapOf("resultCode" to "Refused")) }
        backend.route("POST", "$path/sendPaymentDetails", envelope = false) { mapOf("data" to mapOf("resultCode" to "Refused")) }
    }
}
