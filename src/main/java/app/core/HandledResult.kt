/*
 * Wraps a throwable with a handled flag stored as a volatile int, so the flag can be flipped
 * atomically through the shared field updater.
 */
package app.core

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class HandledResult(@JvmField val exception: Throwable, handled: Boolean = false) {
  @Volatile
  private var _handled = if (handled) 1 else 0
  val isHandled: Boolean get() = _handled != 0

  override fun toString(): String = "${javaClass.simpleName}[$exception]"

  companion object {
    val UPDATER: AtomicIntegerFieldUpdater<HandledResult> = AtomicIntegerFieldUpdater.newUpdater(
      HandledResult::class.java, "_handled"
    )

  }
}
