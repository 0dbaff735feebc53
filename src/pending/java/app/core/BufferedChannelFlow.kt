/*
 * Open coroutine base class that always passes true as the second constructor argument to z; p()
 * returns w()'s result cast unchecked to T.
 */
package app.core

import kotlin.coroutines.CoroutineContext

open class BufferedChannelFlow<T>(
    collectContext: CoroutineContext,
    active: Boolean
) : z<T>(collectContext, true, active), fe1<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun p(): T {
        return w() as T
    }
}
