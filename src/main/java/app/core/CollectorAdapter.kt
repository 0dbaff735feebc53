/*
 * Lets a flow emit into a SendChannel; each emit suspends on send.
 */
package app.core

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

private class CollectorAdapter<T>(private val collector: SendChannel<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) = collector.send(value)
}
