/*
 * Performs a cancellable resume of a continuation, and also serves as a Play services task
 * continuation and an auth-token source. resumeCancellable either hands a dispatched continuation
 * to its dispatcher, or queues it on an unconfined event loop that is already running, or resumes
 * it directly on the current thread inside that loop. On the direct path it first fails the
 * continuation if the context's job is no longer active. resumeWithDefaults only decides whether
 * the transform is passed on. then and getAuthToken are separate entry points that do not use the
 * resume path.
 */
package app.core

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import android.os.Bundle
import kotlin.coroutines.Continuation

internal class ResumeHelper : SuccessContinuation<Bundle?, Bundle?>, AuthTokenSource {

    companion object {
        @JvmField
        val UNDEFINED_MARKER = Bracketed("UNDEFINED")
        @JvmField
        val REUSABLE_CLAIMED_MARKER = Bracketed("REUSABLE_CLAIMED")
        /**
         * Two distinct instances of this field-less class, exposed as static fields for Java
         * callers.
         */
        @JvmField
        val DIRECT_INSTANCE: ResumeHelper = ResumeHelper()
        @JvmField
        val TASK_INSTANCE: ResumeHelper = ResumeHelper()

        @JvmStatic
        fun resumeCancellable(
                continuation: Continuation<Any?>,
                value: Result<Any?>,
                transform: Function1<Any?, Any?>?,
        ) {
            // Only a DispatchedContinuation gets the dispatch logic, and any other continuation is
            // resumed in place with the raw value.
            if (continuation is DispatchedContinuation<*>) {
                val dispatchedContinuation = continuation as DispatchedContinuation<Any?>
                // The result, with the optional transform applied through toState, is the state
                // stored for a dispatched or queued resume; the direct path resumes with the raw
                // value and uses the result only for the cancel-handler check.
                val result = value.toState(transform)
                with(dispatchedContinuation) {
                    when {
                        // When the dispatcher must run the continuation elsewhere, the state and
                        // resume mode are set before dispatch, so the dispatched run finds them.
                        dispatcher.isDispatchNeeded(context) -> {
                            _state = result
                            resumeMode = 1
                            dispatcher.dispatch(context, this)
                        }
                        else -> {
                            val eventLoop = EventLoopHolder.eventLoop
                            when {
                                eventLoop.isUnconfinedLoopActive() -> {
                                    // an unconfined loop is already running, queue on it
                                    _state = result
                                    resumeMode = 1
                                    eventLoop.dispatchUnconfined(this)
                                }
                                else -> {
                                    // The use count is raised for the whole direct run, and the
                                    // finally block lowers it again even when the resume or the
                                    // loop throws.
                                    eventLoop.incrementUseCount(true)
                                    try {
                                        val job = context[CoroutineJob.Key]
                                        // A job that is no longer active takes precedence over the
                                        // value: a CancelHandlerWrapper result is handed the
                                        // cause, and the continuation resumes with that failure
                                        // instead.
                                        val resumed = if (job != null && !job.isActive) {
                                            // Cancelled parent -- run with its cause
                                            val cause = job.getCancellationException()
                                            if (result is CancelHandlerWrapper) result.onCancel.invoke(cause)
                                            resumeWith(Result.failure(cause))
                                            true
                                        } else {
                                            false
                                        }
                                        if (!resumed) {
                                            val targetContext = delegate.context
                                            // The target context's thread elements are put in
                                            // place around the resume and restored afterwards;
                                            // NO_THREAD_ELEMENTS means nothing was put in place,
                                            // so no undispatched completion is tracked.
                                            val oldValue = updateThreadContext(targetContext, countOrElement)
                                            val undispatched = if (oldValue !== NO_THREAD_ELEMENTS) {
                                                delegate.updateUndispatchedCompletion(targetContext, oldValue)
                                            } else {
                                                null
                                            }
                                            try {
                                                delegate.resumeWith(value)
                                            } finally {
                                                // The restore is skipped only when an undispatched
                                                // completion exists and its clearThreadContext
                                                // returns false.
                                                if (undispatched == null || undispatched.clearThreadContext()) {
                                                    restoreThreadContext(targetContext, oldValue)
                                                }
                                            }
                                        }
                                        // now run dispatch loop while there is something to do
                                        while (eventLoop.processUnconfinedEvent()) {
                                        }
                                    } catch (e: Throwable) {
                                        // Any throwable from the resume or from the loop goes to
                                        // handleException instead of propagating.
                                        handleException(e, null)
                                    } finally {
                                        eventLoop.decrementUseCount(true)
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                continuation.resumeWith(value)
            }
        }

        @JvmStatic
        fun resumeWithDefaults(
            continuation: Continuation<Any?>,
            value: Result<Any?>,
            transform: Function1<Any?, Any?>?,
            mask: Int,
        ) {
            // Bit 4 of mask drops the transform: mask 5 passes null, while mask 3 passes the
            // transform on.
            resumeCancellable(continuation, value, if ((mask and 4) != 0) null else transform)
        }
    }

    override fun then(bundle: Bundle?): Task<Bundle?> {
        val rpcState = MessengerRpc.state
        // A bundle that holds the google.messenger key yields a null result, and any other bundle,
        // null included, is passed through unchanged.
        return if (bundle != null && bundle.containsKey("google.messenger")) {
            Tasks.forResult(null)
        } else {
            Tasks.forResult(bundle)
        }
    }

    /**
     * Returns the token from the default token provider.
     */
    override fun getAuthToken(): Any? {
        val tokenConfig = TokenConfigs.DEFAULT
        return TokenProviders.DEFAULT.get().token()
    }
}
