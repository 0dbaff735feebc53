/*
 * Backs i54 with a shared flow holding up to 16 extra interactions and dropping the oldest when
 * full. a therefore emits without suspending, c suspends on emit, and with no collectors emitted
 * values are lost because nothing is replayed.
 */
package app.core

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.core.i54
import app.core.i63

class UiEventChannel : i54 {
    private val channel = MutableSharedFlow<i63>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun b(): Flow<i63> = channel

    override fun a(interaction: i63) = channel.tryEmit(interaction)

    override suspend fun c(interaction: i63) = channel.emit(interaction)
}
