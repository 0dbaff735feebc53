/*
 * Casts each incoming value to a Pair and passes only its second element, the rental, downstream.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

class MappingCollector<T>(private val downstream: FlowCollector<Rental>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (_, rental) = value as Pair<*, Rental>
        downstream.emit(rental)
    }
}
