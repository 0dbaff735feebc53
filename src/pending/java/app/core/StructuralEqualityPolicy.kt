package app.core

import app.core.we6

object StructuralEqualityPolicy : we6<Any?> {
  /**
   * Compares with equals, not identity; null equals only null.
   */
  override fun a(a: Any?, b: Any?) = (a == b)
  override fun toString() = "StructuralEqualityPolicy"
}
