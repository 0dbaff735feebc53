package app.core

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the result of [transform] applied to the first two combined values.
 */
fun zipCombine(transform: suspend (Any?, Any?) -> Any?): suspend FlowCollector<Any?>.(Array<Any?>) -> Unit = { args ->
    emit(transform(args[0], args[1]))
}
