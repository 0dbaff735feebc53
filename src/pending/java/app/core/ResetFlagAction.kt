package app.core

import app.core.kj

/**
 * Callback that marks its AnimatedValue as no longer running when invoked.
 */
class ResetFlagAction(val owner: AnimatedValue<Any, kj>) : () -> Unit {
  override fun invoke() {
    owner.running = false
  }
}
