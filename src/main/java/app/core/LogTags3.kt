/*
 * Exposes one log tag, taken from LogUtil when the object initialises.
 */
package app.core

import com.adyen.checkout.core.log.LogUtil

object LogTags3 {

    /**
     * The default tag
     */
    @JvmField
    val TAG: String = LogUtil.getTag()

}
