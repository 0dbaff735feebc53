/*
 * Holds one log tag, computed by the Adyen LogUtil when the object is first loaded.
 */
package app.core

import com.adyen.checkout.core.log.LogUtil

object LogTags7 {
    val TAG: String = LogUtil.getTag()
}
