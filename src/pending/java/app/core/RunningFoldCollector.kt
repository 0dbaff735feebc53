/*
 * Folds each value into the shared state and emits the result, so summing 1 and 2 from 0 emits 1
 * and then 3.
 */
package app.core

class RunningFoldCollector<T>(
    val state: MutableRef<Any?>,
    val transform: suspend (Any?, T) -> Any?,
    val collector: FlowEmitter<Any?>
) : FlowEmitter<T> {
    override suspend fun emit(value: T) {
        state.result = transform(state.result, value)
        collector.emit(state.result)
    }
}
