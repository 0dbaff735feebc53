/*
 * Job subclass answering false to every child cancellation.
 */
package app.core

class IgnoringExceptionHandler(parent: JobHandle) : JobBase(parent) {
    override fun childCancelled(cause: Throwable): Boolean = false
}
