/*
 * Bridges a ResultListener to a suspended coroutine: the received Throwable resumes the
 * continuation as an exception.
 */
package app.core

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class ResumeCallback<T>(
    val continuation: CancellableContinuation<in T>,
) : ResultListener<Throwable> {
    override fun onResult(result: Throwable) {
        // A continuation that is already completed or cancelled is left alone, so later results
        // are dropped.
        if (!continuation.isCompleted) {
            continuation.resumeWithException(result)
        }
    }
}
