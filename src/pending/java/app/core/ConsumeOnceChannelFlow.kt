/*
 * Wraps a ReceiveChannel as a ChannelFlow whose collection, when shared is true, may start only
 * once. With capacity -3, collect emits straight from the channel; otherwise ChannelFlow's
 * producer calls produceImpl, which buffers through collectTo. Both routes first call
 * markConsumed, which flips an atomic flag.
 */
package app.core

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow

internal class ConsumeOnceChannelFlow<T>(

        private val channel: ReceiveChannel<T>,
        private val shared: Boolean,
        context: CoroutineContext = EmptyCoroutineContext,
        // -3 marks the optional channel
        capacity: Int = -3,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {


    // ChannelFlow implementation

    override fun additionalInfo(): String = "channel=$channel"

    override suspend fun collectTo(scope: ProducerScope<T>) =
            emitAllImpl(CollectorAdapter(scope), channel, shared)

    /**
     * Fused copies share the channel but start with their own consumed flag at 0.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) =
            ConsumeOnceChannelFlow(channel, shared, context, capacity, onBufferOverflow)

    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> {
        markConsumed()
        return if (capacity == -3) channel else super.produceImpl(scope)
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        if (capacity == -3) { // optimize common simple case
            markConsumed()
            return emitAllImpl(collector, channel, shared)
        }
        super.collect(collector) // slow path
    }

    private fun markConsumed() {
        // getAndSet returns the old value: the first caller sees 0, and later or racing callers
        // see 1 and get an IllegalStateException.
        if (shared && CONSUMED_UPDATER.getAndSet(this, 1) != 0)
            error("ReceiveChannel.consumeAsFlow can be collected just once")
    }

    /**
     * Must stay a volatile Int named consumed, since the updater finds it by reflection.
     */
    @Volatile
    private var consumed = 0

    companion object {
        private val CONSUMED_UPDATER: AtomicIntegerFieldUpdater<ConsumeOnceChannelFlow<*>> =
                AtomicIntegerFieldUpdater.newUpdater(ConsumeOnceChannelFlow::class.java, "consumed")
    }
}
