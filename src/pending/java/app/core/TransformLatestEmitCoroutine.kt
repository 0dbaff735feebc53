/*
 * Runs the transform on one value, emitting into the given collector.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T, R> ChannelFlowTransformLatest<T, R>.transformLatestEmit(collector: FlowCollector<R>, value: T) {
    return collector.transform(value)
}
