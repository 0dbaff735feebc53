/*
 * Stores the first emitted value that matches the predicate into result, then stops the flow by
 * throwing AbortFlowException.
 */
package app.core

import kotlinx.coroutines.flow.internal.AbortFlowException

class FirstFlowCollector(
    val predicate: suspend (Any?) -> Boolean,
    val result: MutableRef
) : FlowEmitter<Any?> {
    override suspend fun emit(value: Any?) {
        if ((!predicate.invoke(value))) return
        result.element = value
        throw AbortFlowException(this)
    }
}
