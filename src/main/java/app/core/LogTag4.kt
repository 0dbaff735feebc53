/*
 * Holds a log tag taken once from Adyen's LogUtil on first access.
 */
package app.core

import com.adyen.checkout.core.log.LogUtil

object LogTag4 {
    val tag: String = LogUtil.getTag()
}
