// Stand-in for the Adyen Checkout library (not served here): the drop-in's entry. Its screens
// (card form, PayPal) need Adyen's servers and are not rebuilt: startPayment opens nothing, so no
// payment is ever made and no result with "payment_result" comes back.
package com.adyen.checkout.dropin

import android.app.Activity
import com.adyen.checkout.components.model.PaymentMethodsApiResponse

object DropIn {
    const val DROP_IN_REQUEST_CODE = 529

    @JvmStatic
    fun startPayment(activity: Activity, paymentMethodsApiResponse: PaymentMethodsApiResponse, dropInConfiguration: DropInConfiguration) {
    }
}
