/*
 * Holds a single log tag, read from LogUtil once when the object initializes.
 */
package app.core

import com.adyen.checkout.core.log.LogUtil

object LogTags4 {
    val TAG: String = LogUtil.getTag()
}
