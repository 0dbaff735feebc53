/*
 * Holds a single log tag obtained from the Adyen checkout LogUtil.
 */
package app.core

import com.adyen.checkout.core.log.LogUtil

internal object AdyenLogTag {
    val TAG: String = LogUtil.getTag()
}
