/*
 * Holds a single log tag computed once from Adyen's LogUtil.
 */
package app.core

import com.adyen.checkout.core.log.LogUtil

object LogTags {
    val TAG: String = LogUtil.getTag()
}
