/*
 * Suspending source that pushes its T values into a given FlowEmitter.
 */
package app.core

internal interface SuspendSource<T> {
    suspend fun collect(collector: FlowEmitter<T>)
}
