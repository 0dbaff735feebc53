/*
 * Loads the details of one charging station and exposes them to the sheet's layout as LiveData.
 * The fetch by station id starts in the constructor. On success, the station is posted to a
 * private LiveData from which the street name and a details TextResource are mapped. Either
 * outcome sets isLoading back to false.
 */
package com.we.weshare.rental.bottomsheet.chargingstation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import io.reactivex.rxkotlin.subscribeBy
import shared.BaseViewModel
import app.core.ChargingStation
import shared.ErrorHandler
import shared.FaqLinkUseCase
import shared.FetchChargingStationDetailsUseCase
import app.core.NavigationCommand
import shared.SelectStationUseCase
import shared.SingleLiveEvent
import app.core.TextResource
import shared.TrackingService

class ChargingStationViewModel constructor(
    private val selectedStation: ChargingStation,
    private val setSelectedChargingStation: SelectStationUseCase,
    private val trackingService: TrackingService,
    private val getFAQLink: FaqLinkUseCase,
    fetchChargingStationDetails: FetchChargingStationDetailsUseCase,
    errorHandlerService: ErrorHandler
) : BaseViewModel(), DefaultLifecycleObserver {

    val navigationEvents = SingleLiveEvent<NavigationCommand>()
    private val selectedStationState = MutableLiveData<ChargingStation>()
    /**
     * Yields the address street, or an empty string when the address or the street is null. The
     * mapping runs only while the result is observed.
     */
    val stationName: LiveData<String> = Transformations.map(selectedStationState) { station ->
        station.address?.street.orEmpty()
    }
    /**
     * Each fetched station is passed to StationDetailsMapper to build the details text.
     */
    val stationDetails: LiveData<TextResource> = Transformations.map(selectedStationState) {
        StationDetailsMapper(it)
    }
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // setValue raises the flag at once but requires the main thread, so this view model must
        // be constructed there.
        isLoading.value = true
        isLoading.postValue(true)
        // The subscription is handed to `launch`. On error the handler is called and `isLoading`
        // is set back to false.
        launch(fetchChargingStationDetails(selectedStation.id).subscribeBy(onError = { error ->
            errorHandlerService.handle(error)
            isLoading.postValue(false)
        }, onSuccess = {
            selectedStationState.postValue(it)
            isLoading.postValue(false)
        }))
    }

    /** The sheet was swiped away: no station is selected any more. */
    fun onSheetHidden() = setSelectedChargingStation(null)

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }
}
