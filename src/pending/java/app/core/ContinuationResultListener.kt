/*
 * Resumes the continuation with the result cast to T, except when continuation.A() returns true.
 */
package app.core

import app.core.qa0

class ContinuationResultListener<T>(
    private val continuation: qa0<T>
) : ResultListener {
    override fun onResult(result: Any?) {
        if (continuation.A()) return
        // The cast is unchecked, so a wrong result type fails only where the value is used.
        @Suppress("UNCHECKED_CAST")
        continuation.resumeWith(Result.success(result as T))
    }
}
