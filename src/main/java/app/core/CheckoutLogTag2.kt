package app.core

import com.adyen.checkout.core.log.LogUtil

/**
 * TAG is read once, when the object is first used.
 */
object CheckoutLogTag2 {
    /**
     * Logging tag provided by the Checkout library.
     */
    val TAG: String = LogUtil.getTag()
}
