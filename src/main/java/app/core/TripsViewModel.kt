/*
 * Exposes trip history and the business-account selection as LiveData for a view. The constructor
 * starts two Rx subscriptions, both handed to addDisposable: one mirrors the signed-in
 * business-account flag into isBusinessSelected, and the other requests trips once, storing the
 * list in trips.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.subscribeBy

class TripsViewModel(
    errorHandler: ErrorHandler,
    private val observeBusinessAccountSelected: AccountStateProvider,
    getTripsUseCase: TripHistoryUseCase,
    val trackingService: TrackingService
) : BaseViewModel2() {

    /**
     * Starts at false, so observers see a non-business state until the first emission.
     */
    val isBusinessSelected = MutableLiveData<Boolean>().apply { value = false }
    val trips = MutableLiveData<List<Trip>>()
    val loading = MutableLiveData<Boolean>()

    init {
        addDisposable(
            observeBusinessAccountSelected
                .observeSignedIn()
                .subscribeBy(onNext = this::onBusinessAccountSelected)
        )

        // Loading is set true on subscribe and false when it ends, around the trip request; failures go to
        // errorHandler through ErrorReporter.
        addDisposable(
            getTripsUseCase()
                .doOnSubscribe { loading.postValue(true) }
                .doFinally { loading.postValue(false) }
                .subscribeBy(onError = ErrorReporter(errorHandler),
                    onSuccess = {
                        trips.postValue(it)
                    })
        )
    }

    /**
     * postValue accepts emissions from any thread; values posted in quick succession may collapse
     * into the latest one.
     */
    private fun onBusinessAccountSelected(isSelected: Boolean) {
        isBusinessSelected.postValue(isSelected)
    }

}
