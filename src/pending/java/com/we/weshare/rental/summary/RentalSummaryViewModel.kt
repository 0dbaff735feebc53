/*
 * Holds the state of a finished trip's summary screen. A fetched business profile drives two
 * mapped LiveData values, and feedbackEvents carries commands to start or dismiss trip feedback.
 * The constructor subscribes to the profile and at once emits StartFeedback built from the
 * journey's trip and the account's user id. The ON_STOP handler later emits DismissFeedback.
 */
package com.we.weshare.rental.summary

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Transformations
import com.we.weshare.account.data.Business
import common.AccountService
import common.BaseViewModel
import common.EventLiveData
import common.FinishedJourney
import common.GetBusinessProfileUseCase
import common.RxErrorHandler
import common.SummaryMapper
import common.SummaryState
import common.ToUiStateMapper
import common.TripFeedback

class RentalSummaryViewModel(
    val finishedJourney: FinishedJourney,
    val cityName: String,
    getBusinessProfileUseCase: GetBusinessProfileUseCase,
    private val accountService: AccountService
) : BaseViewModel(), LifecycleObserver {
    private val businessData = MutableLiveData<Business>()

    /**
     * Both values stay empty until the profile subscription first delivers a Business into
     * businessData.
     */
    var isProfileComplete: LiveData<Boolean> = Transformations.map(businessData, SummaryMapper(this))
    var summaryState: LiveData<SummaryState> = Transformations.map(businessData, ToUiStateMapper)

    val feedbackEvents = EventLiveData<UiEvent>()

    init {
        // The subscription goes to addDisposable, and errors go to ON_ERROR instead of reaching
        // businessData.
        addDisposable(getBusinessProfileUseCase.execute().subscribe(businessData::setValue,
            RxErrorHandler.ON_ERROR))
        val trip = finishedJourney.trip
        val userId = accountService.getUserId()
        // A null trip leaves vehicle number, booking id and model as empty strings rather than
        // failing.
        val vehicleId = trip?.vehicleNumber ?: ""
        val bookingId = trip?.bookingId ?: ""
        val vehicleModel = trip?.vehicleModel ?: ""
        val journeyId = finishedJourney.journeyId
        // Feedback for the finished trip starts as soon as the summary is created
        feedbackEvents.value = UiEvent.StartFeedback(
            TripFeedback(
                passengerId = userId,
                vehicleNumber = vehicleId,
                bookingId = bookingId,
                vehicleModel = vehicleModel,
                cityName = cityName,
                journeyId = journeyId
            )
        )
    }

    /**
     * Runs when the activity stops, because the activity registers this ViewModel with its
     * lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        feedbackEvents.value = UiEvent.DismissFeedback
    }

    sealed class UiEvent {
        data class StartFeedback(val tripFeedback: TripFeedback) : UiEvent()
        object DismissFeedback : UiEvent()
    }
}
