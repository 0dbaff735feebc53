package com.we.weshare.rental.map

import androidx.lifecycle.LiveData
import app.core.AccountHolder3
import app.core.AccountService2
import app.core.ActionStateSource
import core.AfterJourneyService
import app.core.AppLogger2
import app.core.BaseViewModel2
import app.core.BottomSheetStateUseCase
import app.core.ErrorHandler
import io.reactivex.disposables.CompositeDisposable
import app.core.EventQueue
import core.InitialCityHandler
import core.InitialCityMapper
import core.JourneyResultHandler
import core.JourneyStatusMapper
import androidx.lifecycle.DefaultLifecycleObserver
import app.core.JourneyUiAction
import app.core.JourneyUiState
import app.core.RewardEventSource
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Transformations
import core.MapService
import core.MapState
import core.MapStateMapper
import app.core.MobilizeStateManager
import app.core.DispatchRunnable
import app.core.NearbyCityContext
import app.core.PreferencesHolder
import app.core.PriceEstimatorViewModel
import app.core.StateHolder
import app.core.StateLiveData
import core.SubscriptionTutorialFlag
import app.core.TrackingService
import app.core.VehicleRentalState
import app.core.ViewStateHolder2
import io.reactivex.rxkotlin.subscribeBy

/**
 * MobilizeStateManager members forward to the injected mobilizeStateManager.
 */
class MainActivityViewModel(
    val errorHandler: ErrorHandler,
    val mapService: MapService,
    val accountService: AccountService2,
    val journeyBus: ActionStateSource,
    val promotionService: ViewStateHolder2,
    val afterJourneyService: AfterJourneyService,
    private val trackingService: TrackingService,
    val rewardNotificationBus: RewardEventSource,
    private val mobilizeStateManager: MobilizeStateManager,
    private val journeyFetchingService: ActionStateSource,
    val shouldShowListView: VehicleRentalState,
    val shouldShowSubscriptionTutorial: SubscriptionTutorialFlag,
    val setSubscriptionTutorialShown: PreferencesHolder,
    val shouldUpdateUserAccountStatus: AccountHolder3,
    val getBottomSheet: BottomSheetStateUseCase,
    val packagesService: StateHolder,
    val priceEstimationUiModel: PriceEstimatorViewModel,
    selectInitialCity: NearbyCityContext
) : BaseViewModel2(), DefaultLifecycleObserver, MobilizeStateManager by mobilizeStateManager {
    val tracker = CompositeDisposable()
    val journeyEvents: EventQueue<JourneyUiAction> = EventQueue()
    val journeyStateEvents: EventQueue<JourneyUiState> = EventQueue()
    val isLoading = StateLiveData(false)
    val isListVisible = StateLiveData(false)
    /** The location-denied dialog's flag; MainActivity clears it when the permission screen returns. */
    val showLocationDeniedDialog = StateLiveData(false)
    /**
     * Lazy, so the mapping over journeyStateEvents is built on first access, not at construction.
     */
    val journeyStatus by lazy { Transformations.map(journeyStateEvents, JourneyStatusMapper) }
    val mapState: LiveData<MapState> = Transformations.map(mapService.mapLoaded, MapStateMapper)

    init {
        // Take the first emitted city once and apply it as the initial city
        val initialCity = selectInitialCity
            .citySource
            .observe()
            .firstOrError()
            .map(InitialCityMapper(selectInitialCity, 0))
            .flatMap(InitialCityHandler(selectInitialCity, 22))
        // A failed initial-city chain is only logged as a warning and not retried, so the view
        // model goes on without an initial city.
        addDisposable(
            initialCity.ignoreElement().subscribeBy(onError = {
                AppLogger2.log("Initial city not set because $it")
            })
        )
        // The account poll, the journey bus, rewards, the list button and the bottom sheet, once
        // per view model.
        DispatchRunnable(this, 5).run()
    }

    override fun onCreate(owner: LifecycleOwner) {}

    /**
     * Clears only the tracker (onStart's journey subscription); work registered through
     * addDisposable keeps running until onCleared.
     */
    override fun onStop(owner: LifecycleOwner) {
        tracker.clear()
    }

    /**
     * Resets the shared manager that this class delegates MobilizeStateManager to, then disposes
     * everything registered with addDisposable, including the initial-city chain.
     */
    override fun onCleared() {
        mobilizeStateManager.reset()
        disposables.dispose()
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * Each start takes only the first journeys emission, so the result handler runs once per
     * start. This subscription is held by the tracker, so onStop ends it.
     */
    override fun onStart(owner: LifecycleOwner) {
        tracker.add(
            journeyFetchingService
                .journeyObservable()
                .firstOrError()
                .doOnSuccess(JourneyResultHandler(this, 5))
                .subscribeBy(onError = { errorHandler.handle(it) })
        )
    }
}
