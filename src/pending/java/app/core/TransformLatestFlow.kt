/*
 * A flow operator in which each new upstream value cancels the transform still running for the
 * previous value. Collection happens inside a coroutine scope that owns every transform job, and
 * LatestFlowCollector does the cancel-then-launch for each value.
 */
package app.core

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Job

internal class ChannelFlowTransformLatest<T, R>(val transform: suspend FlowCollector<R>.(value: T) -> Unit, flow: Flow<T>, context: CoroutineContext = EmptyCoroutineContext, capacity: Int = Channel.BUFFERED, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND) : ChannelFlowOperator<T, R>(flow, context, capacity, onBufferOverflow) {
    /**
     * Rebuilds the operator with a new context, capacity or overflow policy, keeping the same
     * transform and upstream.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<R> {
        return ChannelFlowTransformLatest<T, R>(transform, flow, context, capacity, onBufferOverflow)
    }

    override suspend fun flowCollect(collector: FlowCollector<R>) {
        coroutineScope {
            // Starts empty, so the first value has nothing to cancel.
            val latestJob: RefValue<Job?> = RefValue()
            flow.collect(LatestFlowCollector<T, R>(latestJob, this, this@ChannelFlowTransformLatest, collector))
        }
    }
}
