/*
 * Asks the AccessibilityManager how long UI content should stay up, given the original timeout and
 * content flags.
 */
package app.core

import android.view.accessibility.AccessibilityManager

object AccessibilityTimeouts {

  fun getRecommendedTimeout(accessibilityManager: AccessibilityManager, originalTimeout: Int, uiContentFlags: Int): Int {
      return accessibilityManager.getRecommendedTimeoutMillis(originalTimeout, uiContentFlags)
  }
}
