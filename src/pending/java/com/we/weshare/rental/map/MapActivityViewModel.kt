/*
 * Holds the map screen's event streams and reacts to its host's lifecycle. On creation it waits
 * for one initial-city value and only logs a failure. On each start it takes the first emitted
 * journeys and hands them to FetchedJourneyHandler, and on stop it clears its bag and disposes
 * that fetch. Mobilize-state calls are delegated to the injected manager, whose resetState runs
 * when the view model is cleared, while the activity reads brazeService and priceEstimationUiModel
 * directly.
 */
package com.we.weshare.rental.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import common.AccountService
import common.AfterJourneyService
import common.BaseViewModel
import common.BrazeService
import common.DisposableBag
import common.EventLiveData
import common.FetchedJourneyHandler
import common.FlashLightUseCase
import common.GetBottomSheet
import common.InitialCityStep
import common.JourneyBus
import common.JourneyEvent
import common.JourneyFetchingService
import common.JourneyStateMapper
import common.Logger
import common.MapEvent
import common.MapService
import common.MobilizeStateManager
import common.NotificationManager
import common.PriceEstimationUiModel
import common.PromotionService
import common.RewardNotificationBus
import common.SelectInitialCity
import common.SetSubscriptionTutorialShown
import common.ShouldShowListView
import common.ShouldShowSubscriptionTutorial
import common.StateLiveData
import common.ToUiStateMapper
import common.TrackingService
import common.UtilDelegate
import common.map
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

open class MapActivityViewModel constructor(
    private val utilDelegate: UtilDelegate,
    private val notificationManager: NotificationManager,
    private val mapService: MapService,
    private val accountService: AccountService,
    val brazeService: BrazeService,
    private val journeyBus: JourneyBus,
    private val promotionService: PromotionService,
    private val afterJourneyService: AfterJourneyService,
    private val trackingService: TrackingService,
    private val flashLightUseCase: FlashLightUseCase,
    private val rewardNotificationBus: RewardNotificationBus,
    private val mobilizeStateManager: MobilizeStateManager,
    private val journeyFetchingService: JourneyFetchingService,
    private val shouldShowListView: ShouldShowListView,
    private val shouldShowSubscriptionTutorial: ShouldShowSubscriptionTutorial,
    private val setSubscriptionTutorialShown: SetSubscriptionTutorialShown,
    private val getBottomSheet: GetBottomSheet,
    val priceEstimationUiModel: PriceEstimationUiModel,
    selectInitialCity: SelectInitialCity,
    ) : BaseViewModel(), LifecycleObserver, MobilizeStateManager by mobilizeStateManager {

    /**
     * Cleared on each ON_STOP.
     */
    private val disposables = DisposableBag(0)
    /**
     * Holds only the latest start fetch: each ON_START overwrites it and ON_STOP disposes it.
     */
    private var startDisposable: Disposable? = null

    val mapEvents = EventLiveData<MapEvent>()
    val journeyEvents = EventLiveData<JourneyEvent>()
    private val loadingState = StateLiveData<Boolean>()
    private val initialisedState = StateLiveData(false)

    /**
     * Created on first access by mapping journeyEvents through JourneyStateMapper.
     */
    private val mapState by lazy {
        journeyEvents.map(JourneyStateMapper)
    }

    init {
        // firstOrError takes a single repository emission, or fails if the stream completes empty.
        // ignoreElement keeps only success or failure, and a failure is only logged.
        val initialCity =
            selectInitialCity.repository.observe().firstOrError()
                .map(InitialCityStep(selectInitialCity, 0))
                .flatMap(InitialCityStep(selectInitialCity, 1))
        addDisposable(initialCity.ignoreElement().subscribeBy(onError = {
            Logger.w("Initial city not set because $it")
        }))
    }

    /**
     * Exposes the map service's padding converted to UI state through ToUiStateMapper.
     */
    val bottomPadding = mapService.padding
        .map(ToUiStateMapper)

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // firstOrError ends the subscription after one emission, so journeys are fetched once per
        // start rather than observed continuously; errors go to utilDelegate.
        startDisposable = this.journeyFetchingService.observeJourneys().firstOrError()
            .doOnSuccess(FetchedJourneyHandler(this))
            .subscribeBy(onError = utilDelegate::handleError)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        disposables.clear()
        startDisposable?.dispose()
    }

    /**
     * Resets the delegated mobilize state and clears the flashlight use case before clearing the
     * subscriptions.
     */
    override fun onCleared() {
        resetState()
        flashLightUseCase.clear()
        subscriptions.clear()
    }
}
