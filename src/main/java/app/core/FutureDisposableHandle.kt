package app.core

import java.util.concurrent.Future

internal class FutureDisposableHandle(private val future: Future<*>) : Disposable4 {
    override fun dispose() {
        // Passing false lets an already running task finish uninterrupted.
        future.cancel(false)
    }

    override fun toString(): String = "DisposableFutureHandle[$future]"
}
