/*
 * Wraps an upstream flow of rental pairs. Collectors receive only the Reserved-to-InProgress
 * transitions that FilteredTripStatusCollector forwards.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredTripStatusFlow(
    val upstream: Flow<Pair<Rental, Rental>>
) : Flow<Pair<Rental, Rental>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<Rental, Rental>>
    ) {
        upstream.collect(FilteredTripStatusCollector(collector))
    }
}
