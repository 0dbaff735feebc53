/*
 * Holds a single log tag obtained from Adyen's LogUtil.
 */
package app.core

import com.adyen.checkout.core.log.LogUtil

object LogTag3 {

    val TAG: String = LogUtil.getTag()
}
