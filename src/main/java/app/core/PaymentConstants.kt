/*
 * Holds a payment log tag, one payment method name and two country codes.
 */
package app.core

import com.adyen.checkout.core.log.LogUtil

object PaymentConstants {
    val TAG: String = LogUtil.getTag()
    val methods = arrayOf("mbway")
    val countries = listOf("PT", "ES")
}
