package app.core

import kotlinx.coroutines.flow.FlowCollector

/**
 * Drops every pair except reserved to in-progress; kept pairs keep their upstream order.
 */
class FilteredTripStatusCollector(
    val collector: FlowCollector<Pair<Rental, Rental>>
) : FlowCollector<Pair<Rental, Rental>> {

    override suspend fun emit(
        value: Pair<Rental, Rental>
    ) {

        val (prev, curr) = value

        // Forward only transitions from a reserved rental to one in progress.
        if (prev is Rental.Reserved && curr is Rental.InProgress) {
            collector.emit(value)
        }
    }
}
