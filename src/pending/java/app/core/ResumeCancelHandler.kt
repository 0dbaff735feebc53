/*
 * Reacts to cancellation of the parent job. It cancels the wrapped continuation with a cause
 * derived from that job, unless the continuation is reusable and its DispatchedResume delegate
 * postpones the cancellation.
 */
package app.core

class ResumeCancelHandler(val continuation: ResumableContinuation<*>): BaseRouteState() {
    override fun invoke(cause: Throwable?) {
        handle(cause)
    }

    override fun handle(cause: Throwable?) {
        val child = continuation
        val cancelCause = child.cancellationCauseFor(parentJob())
        if (!child.isReusable() || !(child.delegate as DispatchedResume<*>).postponeCancellation(cancelCause)) {
            child.cancel(cancelCause)
            child.detachChildIfNonReusable()
        }
    }
}
