/*
 * Declares a read-only channel contract whose elements can be taken without waiting, by
 * suspending, or by iterating, and which can be cancelled.
 */
package app.core

import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelResult

import java.util.concurrent.CancellationException

public interface ReceiveChannel<out E> {
    public fun tryReceive(): ChannelResult<E>

    public suspend fun receive(): E

    public suspend fun receiveCatching(): ChannelResult<E>

    public fun cancel(cause: CancellationException? = null)

    public operator fun iterator(): ChannelIterator<E>
}
