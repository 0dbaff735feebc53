// Stand-in for the Adyen Checkout library (not served here): the drop-in's settings, the service
// that makes its calls and the client key.
package com.adyen.checkout.dropin

import android.content.Context
import com.adyen.checkout.dropin.service.DropInService

class DropInConfiguration private constructor(val serviceClass: Class<out DropInService>, val clientKey: String) {
    class Builder(context: Context, private val serviceClass: Class<out DropInService>, private val clientKey: String) {
        fun build() = DropInConfiguration(serviceClass, clientKey)
    }
}
