/*
 * Holds one log tag taken from the Adyen LogUtil when the object initializes, exposed to Java as a
 * static field.
 */
package app.core

import com.adyen.checkout.core.log.LogUtil

object AdyenLogTag2 {

    @JvmField
    val TAG: String = LogUtil.getTag()
}
