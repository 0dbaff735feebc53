/*
 * Value holder for a list of display features, whose equality and hash come from that list.
 */
package app.core

class WindowLayoutInfoData(val displayFeatures: List<BoundsProvider>) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    // Equal only when the other object has this exact class and an equal list, so the features
    // must match in the same order.
    if (other != null && WindowLayoutInfoData::class.java == other.javaClass) {
      other as WindowLayoutInfoData
      return displayFeatures == other.displayFeatures
    }
    return false
  }

  override fun hashCode(): Int = displayFeatures.hashCode()

  /**
   * Two features print as "WindowLayoutInfo{ DisplayFeatures[a, b] }".
   */
  override fun toString(): String = displayFeatures.joinToString(
    separator = ", ",
    prefix = "WindowLayoutInfo{ DisplayFeatures[",
    postfix = "] }"
  )
}
