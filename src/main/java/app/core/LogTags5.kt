/*
 * Holds a log tag that LogUtil computes once, when the object initializes.
 */
package app.core

import com.adyen.checkout.core.log.LogUtil

object LogTags5 {
  val TAG: String = LogUtil.getTag()
}
