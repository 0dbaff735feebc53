/*
 * Forwards each checked value to the owner's toggle state through update.
 */
package app.core

class ToggleHandler(val owner: ToggleOwner): (Boolean) -> Unit {
  override fun invoke(checked: Boolean) {
      owner.toggleState.update(checked)
  }
}
