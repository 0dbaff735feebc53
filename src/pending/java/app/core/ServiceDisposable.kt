/*
 * Disposal handle whose dispose cancels the wrapped DeferredAnimator.
 */
package app.core

import kotlinx.coroutines.DisposableHandle

public class ServiceDisposable(private val service: DeferredAnimator) : DisposableHandle {
    override fun dispose() = service.cancel()
}
