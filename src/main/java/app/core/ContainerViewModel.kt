package app.core

import androidx.lifecycle.MutableLiveData

/**
 * The personal trip-history container's view model: loads the trips once when created.
 * tabSelected carries the loaded trips (the activity hands them to the list's view model) and
 * tripsUpdated is true while they load; a failure goes to the error handler.
 */
class ContainerViewModel(
    errorHandler: ErrorHandler,
    getTripsUseCase: TripHistoryUseCase,
) : BaseViewModel2() {

    val tabSelected = MutableLiveData<List<Trip>>()
    val tripsUpdated = MutableLiveData<Boolean>()

    init {
        addDisposable(
            getTripsUseCase()
                .doOnSubscribe { tripsUpdated.postValue(true) }
                .doFinally { tripsUpdated.postValue(false) }
                .subscribe({ tabSelected.postValue(it) }, { errorHandler.handle(it) })
        )
    }
}
