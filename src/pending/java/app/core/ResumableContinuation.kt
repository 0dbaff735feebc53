/*
 * A continuation that can be finished with a value or with a Throwable, each call returning a
 * Boolean.
 */
package app.core

interface ResumableContinuation<T : Any> : ContinuationBase<T> {
    fun completeExceptionally(cause: Throwable): Boolean
    fun complete(value: T): Boolean
}
