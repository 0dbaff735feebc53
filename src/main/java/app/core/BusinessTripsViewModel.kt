/*
 * Exposes the current business and its trips as display items, with a flag for the empty state.
 * Raw Trip lists placed in _trips are mapped here into TripItem objects. The empty flag is derived
 * from _loading and that mapped list.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.we.weshare.account.data.Business

class BusinessTripsViewModel constructor(
    val dateFormattingService: DateFormattingService,
    getBusinessProfile: CurrentBusinessSource,
    wrapperCurrencyUtils: TripDurationFormatter.CurrencyFormatter,
) : TripDurationFormatter(wrapperCurrencyUtils) {

    val _trips = StateLiveData<List<Trip>>()
    val _loading = StateLiveData<Boolean>()
    val trips: LiveData<List<TripItem>> = Transformations.map(_trips) { trips ->
        trips.map { TripItem(it, dateFormattingService) }
    }
    var business: Business? = null

    /**
     * True only when loading is false and the mapped list is empty, so an empty list seen while
     * loading does not count as empty.
     */
    val isEmptyTrips: LiveData<Boolean> = combineLiveData(_loading, trips) { isLoading: Boolean, trips: List<TripItem> ->
        !isLoading && trips.isEmpty()
    }

    init {
        // Each emission of the current business stores its value and sets loading to true. The
        // subscription is handed to addDisposable, and errors go to ErrorConsumer.IGNORE.
        addDisposable(getBusinessProfile.getCurrentBusiness().subscribe({
            business = it.value
            _loading.value = true
        }, ErrorConsumer.IGNORE))
    }

}
