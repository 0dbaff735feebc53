/*
 * Lets a dispatcher resume a continuation after a delay; timed blocks go to DefaultDelay unless an
 * implementation overrides invokeOnTimeout.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle

interface DelayScheduler {
    fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>)

    fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        return DefaultDelay.invokeOnTimeout(timeMillis, block, context)
    }
}
