/*
 * Stores an emitted value in collectedValue, then aborts collection by throwing AbortFlowException
 * owned by this collector.
 */
package app.core

import kotlinx.coroutines.flow.internal.AbortFlowException

class FlowAbortCollector(val collectedValue: MutableRef) : FlowEmitter<Any?> {
    override suspend fun emit(value: Any?) {
        collectedValue.value = value
        throw AbortFlowException(this)
    }


}
