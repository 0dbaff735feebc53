/*
 * Cancels the wrapped Future on dispose without interrupting a task that is already running.
 */
package app.core

import java.util.concurrent.Future
import kotlinx.coroutines.DisposableHandle

internal class FutureDisposableHandle(private val future: Future<*>) : DisposableHandle {
    override fun dispose() {
        future.cancel(false)
    }

    override fun toString(): String = "DisposableFutureHandle[$future]"
}
