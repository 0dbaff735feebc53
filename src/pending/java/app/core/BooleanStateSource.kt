package app.core

interface BooleanStateSource {
  fun isEnabled(): Boolean

  /**
   * Pairs with isEnabled(); checkedFlow() likewise pairs with isChecked().
   */
  fun enabledFlow(): o.yb4<Boolean>

  fun isChecked(): Boolean

  fun checkedFlow(): o.yb4<Boolean>
}
