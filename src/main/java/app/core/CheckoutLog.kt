/*
 * Holds one shared log tag, taken once from the checkout library's LogUtil.
 */
package app.core

import com.adyen.checkout.core.log.LogUtil

object CheckoutLog {
    val TAG: String = LogUtil.getTag()
}
