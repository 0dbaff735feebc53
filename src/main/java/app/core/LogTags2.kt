/*
 * Holds one log tag, computed once by LogUtil.getTag when the object is first used.
 */
package app.core

import com.adyen.checkout.core.log.LogUtil

object LogTags2 {
    val TAG: String = LogUtil.getTag()
}
