/*
 * Holds the CO2 savings summary screen's state and its one-off events. Construction marks the
 * state as loading and launches SummaryLoadBlock in viewModelScope. It subscribes to the current
 * business through CallbackDispatcher2 and keeps the subscription with addDisposable. It then
 * queues a StartFeedback event built from the finished journey. The screen reads state as
 * read-only Compose state, while mutableState stays writable. onLifecycleEvent overwrites the
 * pending event with Idle.
 */
package com.we.weshare.co2savings.ui

import androidx.lifecycle.LifecycleOwner
import app.core.AccountService
import app.core.BaseViewModel2
import app.core.CallbackDispatcher2
import app.core.CurrentBusinessSource
import app.core.GetCo2SavingsUseCase
import app.core.Journey
import app.core.LiveEvent
import androidx.compose.runtime.State as ObservableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import io.reactivex.internal.functions.Functions
import kotlinx.coroutines.launch
import app.core.ScreenLifecycleObserver
import app.core.SummaryLoadBlock
import app.core.TripFeedback

open class RentalSummaryViewModel(
    val finishedJourney: Journey,
    private val cityName: String,
    private val getBusinessProfileUseCase: CurrentBusinessSource,
    private val accountService: AccountService,
    val getCo2SavingsUseCase: GetCo2SavingsUseCase
) : BaseViewModel2(), ScreenLifecycleObserver {

    data class Co2SavingsScreenState(
        val isLoading: Boolean = false,
        val co2Saved: Int? = null,
        val distance: Int? = null,
        val imageUrl: String? = null,
        val bandText: String? = null,
        val bandHeader: String? = null,
        val companyName: String? = null
    )

    val mutableState = mutableStateOf<Co2SavingsScreenState>(Co2SavingsScreenState())

    val state: ObservableState<Co2SavingsScreenState> = mutableState

    val events = LiveEvent<UiEvent>()

    init {
        // copy changes only the loading flag; every other field keeps its default of null until
        // the load fills it.
        mutableState.value = mutableState.value.copy(isLoading = true)
        viewModelScope.launch(block = SummaryLoadBlock(this, null))

        addDisposable(
            getBusinessProfileUseCase.getCurrentBusiness()
                .subscribe(
                    CallbackDispatcher2(this, 4),
                    Functions.ON_ERROR_MISSING
                )
        )
        // A journey without a vehicle still yields feedback, with blank plate, model and city id
        // from the empty-string fallbacks.
        val tripFeedback = TripFeedback(
            userId = accountService.getUserId(),
            plate = finishedJourney.vehicle?.vehiclePlate ?: "",
            model = finishedJourney.vehicle?.modelName ?: "",
            cityId = finishedJourney.vehicle?.cityId ?: "",
            cityName = cityName,
            journeyId = finishedJourney.id
        )

        events.setValue(
            UiEvent.StartFeedback(
                tripFeedback = tripFeedback
            )
        )
    }


    sealed class UiEvent {
        object Idle : UiEvent()

        data class StartFeedback(
            val tripFeedback: TripFeedback
        ) : UiEvent()
    }

    /**
     * Replaces whatever event is pending, including StartFeedback, with Idle.
     */
    override fun onLifecycleEvent(owner: LifecycleOwner) {
        events.setValue(UiEvent.Idle)
    }
}
