/*
 * Runs one resumption of a coroutine continuation as a scheduler task. run takes the state from
 * takeState, switches in the continuation's thread context, resumes the continuation with a
 * cancellation cause, an exception or a value, and then restores the context. Subclasses supply
 * getDelegate and takeState; getDelegate must return a DispatchedContinuation, because run casts
 * it. Any throwable escaping this work, plus any thrown while resetting taskContext, goes to
 * handleFatalException instead of propagating.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

public abstract class DispatchedTask<in T>(
    @JvmField public var resumeMode: Int
) : SchedulerTask() {
    internal abstract fun getDelegate(): Continuation<T>

    internal abstract fun takeState(): Any?

    public open fun onCancellation(state: Any?, cause: Throwable) {}

    @Suppress("UNCHECKED_CAST")
    internal fun <T> getSuccessfulResult(state: Any?): T =
        state as T

    /**
     * A state counts as exceptional only when it is a HandledResult; anything else, including
     * null, is handed to getSuccessfulResult as a value.
     */
    internal fun getExceptionalResult(state: Any?): Throwable? =
        (state as? HandledResult)?.exception

    internal fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        // There is nothing to report when both are null; when both are set, the finally one is
        // attached as suppressed so neither is lost.
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        val reason = exception ?: finallyException
        val daError = WrappedError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            reason!!
        )
        // The wrapped error is reported through the delegate's context rather than thrown.
        handleCoroutineException(getDelegate().context, daError)
    }

    public final override fun run() {
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            val delegate = getDelegate() as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val context = continuation.context
            val state = takeState()
            val oldValue = ThreadContext.updateThreadContext(context, delegate.delegateState)
            val undispatchedCompletion = if (oldValue !== ThreadContext.NO_THREAD_ELEMENTS) {
                // Only if ThreadContext#updateThreadContext returns not ThreadContext.NO_THREAD_ELEMENTS,
                // we have to restore the old context after resume.
                continuation.captureUndispatchedContext(context, oldValue)
            } else {
                null
            }
            try {
                /*
                 * Check whether continuation was originally resumed with an exception.
                 * If so, it dominates cancellation.
                 */
                val job = if (getExceptionalResult(state) == null && CoroutineBuilders.isCancellableMode(resumeMode)) {
                    context[CoroutineJob.Key2]
                } else null

                // For example, a cancelled job with a plain value state lets onCancellation see
                // that state, then resumes with the job's cancellation exception instead of the
                // value.
                if (job !== null && !job.isActive) {
                    val cause = job.getCancellationException()
                    onCancellation(state, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else {
                    val exception = getExceptionalResult(state)
                    if (exception != null) {
                        continuation.resumeWith(Result.failure(exception))
                    } else {
                        continuation.resume(getSuccessfulResult(state))
                    }
                }
            } finally {
                // Restore the context.
                if (undispatchedCompletion == null || undispatchedCompletion.tryClearThreadLocal()) {
                    ThreadContext.restoreThreadContext(context, oldValue)
                }
            }
        } catch (ex: Throwable) {
            fatalException = ex
        } finally {
            // taskContext was captured before the try, so reset runs even if the body fails; a
            // failure in reset is caught and reported together with any earlier one.
            val result = runCatching { taskContext.reset() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }
}
