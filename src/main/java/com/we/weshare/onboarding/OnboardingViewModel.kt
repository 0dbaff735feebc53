/*
 * Lifecycle-aware view model behind the onboarding screens. It tracks the screen start and, while
 * the owner is started, polls the engine status. It restarts that polling whenever the network
 * flow emits. Once the engine reports on, it posts AutoSkip and tracks an automatic skip. Image
 * load completion moves the status to Idle, and the continue tap chooses between AutoSkip and
 * Continue based on the current status.
 */
package com.we.weshare.onboarding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.AnalyticsKeys
import app.core.AnalyticsParam
import app.core.AppLogger2
import app.core.BaseViewModel2
import coil.request.ImageRequest
import coil.request.ImageResult
import io.reactivex.Observable as Flow
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import app.core.BooleanStateSource
import app.core.EventQueue
import app.core.HelpConfigItem
import app.core.OnboardingRepositoryHolder
import app.core.SheetEvent as OnboardingStatus
import app.core.OnboardingVehicle
import app.core.OnboardingVehicleViewModel
import app.core.ScreenRoute
import app.core.TrackingEvent
import app.core.TrackingService
import java.util.concurrent.TimeUnit

open class OnboardingViewModel(
    onboardingVehicle: OnboardingVehicle,
    private val trackingService: TrackingService,
    private val networkService: BooleanStateSource,
    private val observeEngineStatus: OnboardingRepositoryHolder,
    val helpConfig: List<HelpConfigItem>,
    val onboardingVehicleViewModel: OnboardingVehicleViewModel,
) : BaseViewModel2(), DefaultLifecycleObserver {
    /**
     * The activity observes this queue. The UI callbacks set it directly, while the background
     * poll uses postValue.
     */
    val statusLiveData = EventQueue<OnboardingStatus>()
    /**
     * Latches to true after the first engine-on reading and never resets, so later starts skip
     * polling entirely.
     */
    private var engineOn = false
    private var engineSubscription: Disposable? = null
    private var networkSubscription: Disposable? = null

    val trackingScreen: ScreenRoute = AnalyticsKeys.TripOnboarding
    private val trackingParams: Map<AnalyticsParam, Any> =
        mapOf(AnalyticsParam.VehicleModel to onboardingVehicle.vehicleModel.name)

    override fun onCreate(owner: LifecycleOwner) {
        trackingService.track(TrackingEvent.OnboardingStart, trackingScreen, trackingParams)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Disposing before resubscribing prevents duplicate network subscriptions when onStart
        // runs again after onStop.
        networkSubscription?.dispose()
        networkSubscription = networkService.checkedFlow()
            .subscribeBy(onNext = {
                startEngineObserver()
            })
        // Polling starts at once instead of waiting for the first network emission.
        startEngineObserver()
    }

    override fun onResume(owner: LifecycleOwner) {
        // nop
    }

    override fun onPause(owner: LifecycleOwner) {
        // nop
    }

    override fun onStop(owner: LifecycleOwner) {
        // engineOn is left untouched, so a screen that already saw the engine on will not poll
        // again on the next start.
        networkSubscription?.dispose()
        engineSubscription?.dispose()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onboardingVehicleViewModel.release()
    }

    val requestListener = object : ImageRequest.Listener {
        override fun onStart(request: ImageRequest) {
            // do nothing
        }

        override fun onCancel(request: ImageRequest) {
            // do nothing
        }

        override fun onError(request: ImageRequest, throwable: Throwable) {
            // A failed or a successful image load both end the waiting state.
            statusLiveData.value = OnboardingStatus.Idle
        }

        override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {
            statusLiveData.value = OnboardingStatus.Idle
        }
    }

    open fun onContinueClicked() {
        // A null status, meaning nothing has been set yet, counts as a skip. Idle or Skipped gives
        // AutoSkip tracked with autoSkip=false, and any other status gives Continue plus a
        // Skip2Tap event.
        val doSkip = statusLiveData.value?.let {
            it == OnboardingStatus.Idle || it == OnboardingStatus.Skipped
        } ?: true
        if (doSkip) {
            statusLiveData.value = OnboardingStatus.AutoSkip
            trackAutoSkip(false)
        } else {
            statusLiveData.value = OnboardingStatus.Continue
            trackingService.track(TrackingEvent.Skip2Tap, trackingScreen, trackingParams)
        }
    }

    fun startEngineObserver() {
        if (engineOn) {
            return
        }
        engineSubscription?.dispose()
        // The first tick comes after 1 s and then one every 5 s. takeUntil completes the stream
        // right after the first engine-on item, and that item is still emitted.
        engineSubscription = Flow
            .interval(1, 5, TimeUnit.SECONDS)
            .flatMapSingle(observeEngineStatus)
            .takeUntil { it.engineOn }
            .map { it.engineOn }
            .subscribeBy(
                onError = {
                    AppLogger2.logger.error(it)
                },
                onNext = {
                    if (it) {
                        engineOn = true
                        // postValue is used because RxJava's interval emits on a background
                        // scheduler by default.
                        statusLiveData.postValue(OnboardingStatus.AutoSkip)
                        trackAutoSkip(autoSkip = true)
                    }
                },
            )
    }

    fun trackAutoSkip(autoSkip: Boolean) {
        // The autoSkip flag is added before the vehicle-model parameters, and trackingParams has
        // no AutoSkipOnboarding key, so nothing is overwritten.
        val params = mutableMapOf<AnalyticsParam, Any>(AnalyticsParam.AutoSkipOnboarding to autoSkip)
        params.putAll(trackingParams)
        trackingService.track(TrackingEvent.Skip1Tap, trackingScreen, params)
    }
}
