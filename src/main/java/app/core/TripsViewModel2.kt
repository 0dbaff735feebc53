/*
 * Exposes two mutable inputs, the trip list and a fetching flag, and derives from them a list of
 * appointments mapped by ResultMapper2 and an empty-state flag that updates whenever either input
 * changes.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class TripsViewModel2(
    val dateFormattingService: DateFormattingService,
    wrapperCurrencyUtils: TripDurationFormatter.CurrencyFormatter
) : TripDurationFormatter(wrapperCurrencyUtils) {

    val tripsSource = MutableLiveData<List<Trip>>()
    val isFetching = MutableLiveData<Boolean>()

    val trips = mapLiveData(
        tripsSource,
        ResultMapper2(this, 3)
    ) as LiveData<List<Appointment>>

    val showEmptyState = combineLiveData(
        isFetching,
        trips,
        EmptyTripsCondition
    )

    /**
     * True only when no fetch is running and the mapped list is empty, so an empty list during a
     * fetch shows no empty state.
     */
    private object EmptyTripsCondition : (Boolean, List<Appointment>) -> Boolean {
        override operator fun invoke(isFetching: Boolean, trips: List<Appointment>): Boolean {
            return !isFetching && trips.isEmpty()
        }
    }
}
