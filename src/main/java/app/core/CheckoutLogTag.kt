/*
 * Holds one log tag, computed once by LogUtil.getTag() when the object first initializes.
 */
package app.core

import com.adyen.checkout.core.log.LogUtil

internal object CheckoutLogTag {
    val TAG: String = LogUtil.getTag()
}
