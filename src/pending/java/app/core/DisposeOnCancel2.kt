package app.core

/**
 * Disposes the handle on both completion and cancellation.
 */
internal class DisposeOnCancel2(private val handle: Disposable4) : BaseState() {
  override fun invoke(cause: Throwable?) {
    handle.dispose()
  }

  override fun onCancelled(cause: Throwable) {
    handle.dispose()
  }
}
