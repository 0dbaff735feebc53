package app.core

import kotlin.coroutines.coroutineContext

/**
 * Calls [onFrame] on the next frame; when the context holds an [InfiniteAnimationHandler],
 * the wait for the frame runs through it.
 */
suspend fun <R> withInfiniteAnimationFrameNanos(onFrame: (Long) -> R): R {
    // Without a handler in the context, the frame is awaited directly; otherwise the handler wraps
    // the wait.
    val infiniteAnimationPolicy = coroutineContext[InfiniteAnimationHandler.Key]
        ?: return coroutineContext.monotonicFrameClock.withFrameNanos(onFrame)

    return infiniteAnimationPolicy.onInfiniteOperation {
        coroutineContext.monotonicFrameClock.withFrameNanos(onFrame)
    }
}
