package app.core

import kotlinx.coroutines.suspendCancellableCoroutine

class PausableFrameClock(val upstream: FrameClock) : FrameClock {
    val frameRequests = CallbackQueue()

    /**
     * When paused, the caller waits in frameRequests.queued until it is resumed. The cancellation
     * handler removes it again. Frames always come from upstream.
     */
    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
        val enabled = synchronized(frameRequests.lock) { frameRequests.enabled }
        if (!enabled) {
            suspendCancellableCoroutine<Unit> { cont ->
                synchronized(frameRequests.lock) { frameRequests.queued.add(cont) }
                cont.invokeOnCancellation(AwaiterCancellationHandler(frameRequests, cont))
            }
        }
        return upstream.withFrameNanos(onFrame)
    }
}
