package app.core

import io.reactivex.rxkotlin.subscribeBy
import app.core.l54

class TripsViewModel(
    errorHandler: ErrorHandler,
    private val observeBusinessAccountSelected: AccountStateProvider,
    getTripsUseCase: TripHistoryUseCase,
    private val trackingService: TrackingService
) : BaseViewModel() {

    /**
     * Seeded with false so observers get a value before the first account emission.
     */
    val isBusinessSelected = l54<Boolean>().apply { l(false) }
    val trips = l54<List<Trip>>()
    val loading = l54<Boolean>()

    init {
        addDisposable(
            observeBusinessAccountSelected
                .observeSignedIn()
                .subscribeBy(onNext = this::onBusinessAccountSelected)
        )

        // Loading is set true in h and false in f around the trip request; failures go to
        // errorHandler through ErrorReporter.
        addDisposable(
            getTripsUseCase.getTripHistory()
                .h { loading.m(true) }
                .f { loading.m(false) }
                .subscribeBy(onError = ErrorReporter(errorHandler),
                    onSuccess = {
                        trips.m(it)
                    })
        )
    }

    private fun onBusinessAccountSelected(isSelected: Boolean) {
        isBusinessSelected.m(isSelected)
    }

}
