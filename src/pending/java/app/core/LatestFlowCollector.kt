/*
 * Collects upstream values so that only the transform of the latest value keeps running, and
 * forwards its output downstream. The shared job reference holds the current transform's
 * coroutine.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.internal.ChildCancelledException

internal class LatestFlowCollector<T, R>(val job: RefValue<Job?>, val scope: CoroutineScope, val outer: ChannelFlowTransformLatest<T, R>, val downstream: FlowCollector<R>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Cancel the transform of the previous value before starting the new one
        job.value?.let {
            it.cancel(ChildCancelledException())
            // Joining waits for the cancelled transform to end, so two transforms never emit at
            // once.
            it.join()
        }
        // An undispatched start runs the transform inline until its first suspension.
        job.value = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            outer.transformLatestEmit(downstream, value)
        }
    }
}
