// Stand-in for the Adyen Checkout library (not served here): what the drop-in service tells the
// drop-in after a payments or details call.
package com.adyen.checkout.dropin.service

sealed class DropInServiceResult {
    class Action(val action: com.adyen.checkout.components.model.payments.response.Action) : DropInServiceResult()
    class Finished(val result: String) : DropInServiceResult()
    class Error(val reason: String?) : DropInServiceResult()
}
