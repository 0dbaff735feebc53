package app.core

import androidx.lifecycle.LiveData

class TripsViewModel2(
    val dateFormattingService: DateFormattingService,
    wrapperCurrencyUtils: TripDurationFormatter.CurrencyFormatter
) : TripDurationFormatter(wrapperCurrencyUtils) {

    val tripsSource = MutableLiveValue<List<Trip>>()
    val isFetching = MutableLiveValue<Boolean>()

    val trips = mapLiveData(
        tripsSource,
        ResultMapper2(this, 3)
    ) as LiveData<List<Appointment>>

    /**
     * The empty state shows only when no fetch is running and the mapped list is empty, so a load
     * in progress never shows it.
     */
    val showEmptyState = combineLiveData(
        isFetching,
        trips,
        EmptyTripsCondition
    )

    private object EmptyTripsCondition : (Boolean, List<Appointment>) -> Boolean {
        override operator fun invoke(isFetching: Boolean, trips: List<Appointment>): Boolean {
            return !isFetching && trips.isEmpty()
        }
    }
}
