/*
 * Holds one log tag from Adyen's LogUtil, set when the object is first accessed.
 */
package app.core

import com.adyen.checkout.core.log.LogUtil

object LogTag {
    val TAG: String = LogUtil.getTag()
}
