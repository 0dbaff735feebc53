/*
 * Holds a log tag from Adyen's LogUtil and a one-second delay expressed as 1000 milliseconds.
 */
package app.core

import com.adyen.checkout.core.log.LogUtil
import java.util.concurrent.TimeUnit

object LogConstants {
    val TAG: String = LogUtil.getTag()
    val DELAY_MILLIS = TimeUnit.SECONDS.toMillis(1)
}
