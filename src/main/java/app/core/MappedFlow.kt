/*
 * Turns a flow of pairs into a flow of rentals by wrapping each collector in MappingCollector.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(private val upstream: Flow<Pair<*, Rental>>) : Flow<Rental> {
    override suspend fun collect(collector: FlowCollector<Rental>) {
        upstream.collect(MappingCollector(collector))
    }
}
