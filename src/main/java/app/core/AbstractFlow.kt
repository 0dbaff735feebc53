/*
 * Provides a Flow base in which collect wraps the caller's collector in a SafeCollector tied to
 * the current coroutine context. It then passes only that wrapper to the subclass's collectSafely
 * and releases it afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

@OptIn(InternalCoroutinesApi::class)
abstract class AbstractFlow<T> : Flow<T> {

    final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            collectSafely(collector = safeCollector)
        } finally {
            // This runs even when collectSafely throws or the coroutine is cancelled, so the
            // wrapper is released on every exit.
            safeCollector.releaseIntercepted()
        }
    }

    abstract suspend fun collectSafely(collector: FlowCollector<T>)
}
