/*
 * Passes upstream values through a TakeCollector that shares a counter and the limit. An
 * AbortFlowException whose owner is the downstream collector ends collection quietly; any other is
 * rethrown.
 */
package app.core

import kotlinx.coroutines.flow.internal.AbortFlowException

class TakeFlow(
    private val upstream: SuspendSource<Any?>,
    private val limit: Int
) : SuspendSource<Any?> {

    override suspend fun collect(collector: FlowEmitter<Any?>) {
        val count = IntBox()
        try {
            upstream.collect(TakeCollector(count, limit, collector))
        } catch (it: AbortFlowException) {
            if (it.owner !== collector) {
                throw it
            }
        }
    }
}
