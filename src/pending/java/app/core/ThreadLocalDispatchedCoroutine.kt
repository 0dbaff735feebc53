/*
 * Coroutine that, on resume, first restores and clears any thread context saved in
 * threadLocalContext. It then resumes the continuation inside that continuation's own thread
 * context, and afterwards puts the previous thread state back under the condition checked in the
 * finally block.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation

/**
 * DefaultContextElement is added only when absent, so one already in context is kept.
 */
class ThreadLocalDispatchedCoroutine<in T>(
    context: CoroutineContext,
    continuation: Continuation<T>,
) : BaseViewModel<T>((if (context[DefaultContextElement] == null) context + DefaultContextElement else context), continuation) {

    var threadLocalContext = ThreadLocal<Pair<CoroutineContext, Any?>>()

    override fun afterResume(state: Any?) {
        // A previously saved context is restored and cleared before the new resume starts.
        val state2: Pair<CoroutineContext, Any?>? = threadLocalContext.get()
        if (state2 != null) {
            ContextUtilsKt.restoreThreadContext(state2.first, state2.second)
            threadLocalContext.set(null)
        }
        val recoverStackTrace: Result<T> = ExceptionHelper.recoverStackTrace(state, continuation)
        val context = continuation.context
        val oldValue = ContextUtilsKt.updateThreadContext(context, null)
        // When updateThreadContext returns NO_THREAD_ELEMENTS, no capture is made, and the finally
        // block restores unconditionally.
        val newValue = if (oldValue !== ContextUtilsKt.NO_THREAD_ELEMENTS)
            CompletionHelper.captureUndispatchedContext(continuation, context, oldValue)
        else
            null
        try {
            continuation.resumeWith(recoverStackTrace)
        } finally {
            // Restores when there is no capture, or when the capture still held saved state, which
            // tryClearThreadLocal clears.
            if (newValue == null || newValue.tryClearThreadLocal()) {
                ContextUtilsKt.restoreThreadContext(context, oldValue)
            }
        }
    }

    /**
     * Reports whether saved state was present and clears it, so an immediate second call returns
     * false.
     */
    fun tryClearThreadLocal(): Boolean {
        if (threadLocalContext.get() == null) return false
        threadLocalContext.set(null)
        return true
    }
}
