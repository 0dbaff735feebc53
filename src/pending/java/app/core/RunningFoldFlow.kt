/*
 * Emits initial, then collects upstream through a RunningFoldCollector that is given the
 * accumulator, the operation and the downstream collector.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

public class RunningFoldFlow<T, R>(

    public val initial: R,

    public val upstream: Flow<T>,

    public val operation: suspend (R, T) -> R) : Flow<R> {

    public override suspend fun collect(collector: FlowCollector<R>) {

        // Shared with the collector so each step folds into the latest value
        val accumulator: Ref.ObjectRef<R> = Ref.ObjectRef()
        accumulator.element = initial

        collector.emit(accumulator.element)
        upstream.collect(RunningFoldCollector<T, R>(accumulator, operation, collector))
    }
}
