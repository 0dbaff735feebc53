/*
 * Declares a Flow that can return a buffered view of itself, configured by coroutine context,
 * capacity and overflow policy.
 */
package app.core

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

interface BufferedFlow<out T: Any> : Flow<T> {

    /**
     * Returns a new Flow; with the default SUSPEND policy, a full buffer makes the producer wait
     * instead of dropping values.
     */
    fun buffered(
        context: CoroutineContext = EmptyCoroutineContext,
        // -3 is the default capacity marker
        capacity: Int = -3,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
    ): Flow<T>
}
