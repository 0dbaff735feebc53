/*
 * Holds a log tag computed once, when the object is first loaded, from Adyen's LogUtil.getTag.
 */
package app.core

import com.adyen.checkout.core.log.LogUtil

object LogTag2 {

    val TAG: String = LogUtil.getTag()
}
