package app.core

import app.core.mp1
import app.core.np1
import app.core.xz5

/**
 * Save function of a saver: stores the current value of the state.
 */
object StateSaver : (xz5, mp1) -> np1 {
  /**
   * Uses a checked cast, so a non-np1 result throws ClassCastException.
   */
  override fun invoke(scope: xz5, value: mp1) =
      value.a.e() as np1
}
