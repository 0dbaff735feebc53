/*
 * Wraps a frame clock so that frames can be held back. While frameRequests is disabled, callers
 * suspend in its queue; once they are resumed, they take their frame from the upstream clock.
 */
package app.core

import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class PausableFrameClock(val upstream: MonotonicFrameClock) : MonotonicFrameClock {
    val frameRequests = CallbackQueue()

    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
        val enabled = synchronized(frameRequests.lock) { frameRequests.enabled }
        if (!enabled) {
            suspendCancellableCoroutine<Unit> { cont ->
                synchronized(frameRequests.lock) {
                    // enabled is read again under the lock because it may have changed since the
                    // first read, so a caller is never queued after the clock has been enabled
                    // again.
                    if (frameRequests.enabled) cont.resume(Unit) else frameRequests.queued.add(cont)
                }
                cont.invokeOnCancellation(AwaiterCancellationHandler(frameRequests, cont))
            }
        }
        return upstream.withFrameNanos(onFrame)
    }
}
