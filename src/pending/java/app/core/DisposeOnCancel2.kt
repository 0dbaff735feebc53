/*
 * Disposes the wrapped DisposableHandle both when invoked with a completion cause and when
 * cancelled.
 */
package app.core

import kotlinx.coroutines.DisposableHandle

internal class DisposeOnCancel2(private val handle: DisposableHandle) : BaseState() {
  override fun invoke(cause: Throwable?) {
    handle.dispose()
  }

  override fun onCancelled(cause: Throwable) {
    handle.dispose()
  }
}
