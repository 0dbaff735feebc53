package app.core

import kotlin.coroutines.CoroutineContext

/**
 * Provides an undispatched emitter to a target downstream CoroutineContext.
 *
 * This class is used to switch context to the [context] and allow the nested coroutine(s)
 * to run right inside the caller thread.
 */
internal class UndispatchedEmitter<in T>(
    downstream: FlowEmitter<T>,
    private val context: CoroutineContext
) : FlowEmitter<T> {
    /**
     * Computed once at construction and reused by every emit.
     */
    private val threadContextState = threadContextElements(context)
    /**
     * Built once, so emit does not allocate a new lambda for each value.
     */
    private val emitRefFunction: suspend (T) -> Unit = { downstream.emit(it) }

    override suspend fun emit(value: T) =
        withContextUndispatched(context, value, threadContextState, emitRefFunction)
}
