/*
 * Backs the rental info bottom sheet by turning vehicle, price package, sleeping-vehicle and
 * special-zone streams into LiveData fields and one-shot RentalInfoEvent values for the screen to
 * observe. Rx results arrive on the injected scheduler or through postValue, and coroutine results
 * go through postValue. As a DefaultLifecycleObserver it opens the special-zone and sleeping
 * subscriptions in onStart and disposes them in onDestroy. The stream from startObserving and the
 * one from init stay alive beyond that lifecycle. openPackageSelector reads vehicleState, so it
 * does nothing until that field holds a vehicle-selected, stop-over or in-ride state.
 */
package com.we.weshare.rental.bottomsheet.info

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.core.AccountStatusChecker
import app.core.ActionHandler3
import app.core.AppLogger2
import app.core.BaseViewModel2
import app.core.BookingState
import app.core.AccountStateProvider
import app.core.AnalyticsKeys
import app.core.CurrentBusinessSource
import app.core.HelpConfigFetchCoroutine
import app.core.ObserveVehicleSleepingUseCase
import app.core.RentalInfoStateHandler
import app.core.PricePackagesLaunchTrigger
import io.reactivex.Scheduler
import app.core.TrackingService
import app.core.TripDurationFormatter.CurrencyFormatter
import app.core.DateFormattingService
import app.core.DrawableProvider
import app.core.ExpiryDateFormatter
import app.core.HelpConfigItem
import app.core.HelpConfigUseCase
import app.core.LiveEvent
import app.core.LogErrorHandler
import app.core.PackageSelection
import app.core.PackageState
import app.core.PackageUtils
import app.core.PriceState
import app.core.PricingPackageInfo
import app.core.RentalState
import app.core.ReservationTimeCounter
import app.core.RideStatus
import app.core.RideTimeCounter
import app.core.ScreenContentSource
import app.core.ScreenRoute
import app.core.SharedPreferenceHolder
import app.core.SharedPreferencesHolder
import app.core.SpecialZoneSnackBarMapper
import app.core.StateHolder
import app.core.TextResource
import app.core.TrackingEvent
import app.core.VehicleObserver
import app.core.VehicleSearchContext
import app.core.VehicleTagsMapper
import app.core.VehicleTagsUpdater
import com.we.weshare.rental.bottomsheet.usecase.VehicleNotSleepingException
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

open class RentalInfoViewModel(
    private val scheduler: Scheduler,
    private val observeVehicleUseCase: VehicleObserver,
    private val observeVehicleSleepingUseCase: ObserveVehicleSleepingUseCase,
    private val getHelpConfigUseCase: HelpConfigUseCase,
    val reservationTimeCounter: ReservationTimeCounter,
    val rideTimeCounter: RideTimeCounter,
    val tracker: TrackingService,
    val dateFormattingService: DateFormattingService,
    private val shouldShowBusinessProfile: AccountStatusChecker,
    private val observeBusinessProfileSelected: AccountStateProvider,
    private val observeUserDetails: CurrentBusinessSource,
    val shouldShowSubscriptionPriceTutorial: SharedPreferencesHolder,
    private val setSubscriptionPriceTutorialShown: SharedPreferenceHolder,
    private val isInSpecialParkingZone: VehicleSearchContext,
    val packageResetter: PackageSelection,
    val currencyFormat: CurrencyFormatter,
    val formatter: ExpiryDateFormatter,
    private val packagesService: StateHolder,
) : BaseViewModel2(), DefaultLifecycleObserver {

    val helpTags = MutableLiveData<List<HelpConfigItem>>()

    val loadingState = MutableLiveData<ScreenRoute>()
    val vehicleState = MutableLiveData<RentalState>()
    val sleepingFlag = MutableLiveData<Boolean>()
    /**
     * Starts false, so observers see the special-zone banner hidden before any zone result
     * arrives.
     */
    val specialZoneVisible = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Both mapped values are recomputed from sleepingFlag each time it changes while they have an
     * active observer, so setting sleepingFlag is what drives them.
     */
    val specialZoneSnackBar: LiveData<TextResource> = Transformations.map(sleepingFlag, SpecialZoneSnackBarMapper)
    val vehicleTags: LiveData<DrawableProvider> = Transformations.map(
        sleepingFlag,
        VehicleTagsMapper
    )

    val events = LiveEvent<RentalInfoEvent>()
    /**
     * These start out already disposed, so the first dispose() before resubscribing is a no-op and
     * needs no null check.
     */
    private var unavailableSubscription: Disposable = Disposables.disposed()
    var helpTagsSubscription: Disposable = Disposables.disposed()
    private var businessSubscription: Disposable = Disposables.disposed()
    /**
     * Guards startObserving and is never reset, so the combined vehicle and package stream is
     * opened at most once per view model.
     */
    private var observing = false

    init {
        // Registered with addDisposable rather than tied to onStart or onDestroy, so this
        // subscription to the package service's events follows the view model, not the lifecycle
        // owner.
        addDisposable(packagesService.getEvents().subscribe(ActionHandler3<PricePackagesLaunchTrigger, Any>(this, 19)))
    }

    sealed class RentalInfoEvent {

        object ShowDismissed : RentalInfoEvent()

        object ShowUnknownError : RentalInfoEvent()

        data class OpenPackageSelector(val pricing: PriceState, val fromReserveButton: Boolean) : RentalInfoEvent()

        object ShowNoPackageDialog : RentalInfoEvent()

        object ShowTagUnresponsive : RentalInfoEvent()

        object ShowMoreInfo : RentalInfoEvent()

        data class ShowSpecialZoneSnackBar(val title: TextResource) : RentalInfoEvent()

        data class ShowVehicleSleepingDialog(val enableTagVehicleAsUnresponsive: Boolean) : RentalInfoEvent()

        object ShowFleetHelp : RentalInfoEvent()
    }

    fun observePackages(status: RideStatus) {
        addDisposable(
            shouldShowBusinessProfile.hasCompletedAccountCheck()
            .subscribeBy(onSuccess = { showBusinessProfile ->
                if (showBusinessProfile) {
                    // The selector only opens automatically outside a ride or stop-over. For
                    // example, an InRide status with a true check result posts nothing.
                    if (status is RideStatus.InRide || status is RideStatus.InStopOver) {
                        return@subscribeBy
                    }
                    // Opened with no price yet and with fromReserveButton false.
                    events.postValue(
                        RentalInfoEvent.OpenPackageSelector(PriceState.PriceEmpty,
                            fromReserveButton = false
                        )
                    )
                }
            })
        )
    }

    // Logs failures of coroutines launched by this view model.
    private class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppLogger2.logger.error(exception)
        }
    }

    private val exceptionHandler: CoroutineExceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler.Key)

    override fun onStart(owner: LifecycleOwner) {
        // Disposing first means repeated onStart calls never leave two zone subscriptions running.
        businessSubscription.dispose()
        businessSubscription = isInSpecialParkingZone()
            .subscribeBy(
                onError = LogErrorHandler,
                onNext = VehicleTagsUpdater(this)
            )
        // The sleeping check is also restarted on every start.
        observeVehicleSleeping()
    }

    /**
     * Only the subscriptions opened in onStart end here. The init and startObserving streams are
     * not touched.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        businessSubscription.dispose()
        unavailableSubscription.dispose()
    }

    override fun onCleared() {
        rideTimeCounter.stop()
        reservationTimeCounter.stop()
        super.onCleared()
    }

    /**
     * Returns the formatted duration of a booked price package, for example Booked with a Package
     * booking. Any other package or booking state gives null.
     */
    fun extractVehicleName(pkgState: PackageState): String? {
        return if (pkgState is PackageState.Booked) {
            (pkgState.booking as? BookingState.Package)?.pricePackageItem?.formattedDuration
        } else {
            null
        }
    }

    /**
     * The vehicle's ride status with the price package booked for it: each pair sets the sheet's
     * state (RentalInfoStateHandler).
     */
    fun startObserving() {
        // The view model outlives the fragment's views: only the first call opens the stream.
        if (observing) return
        observing = true
        addDisposable(
            Observable.combineLatest(
                observeVehicleUseCase(),
                packagesService.getUpdates().map(PackageState::of).startWith(PackageState.NoPackage()),
                ::Pair,
            )
                .observeOn(scheduler)
                .subscribeBy(onError = LogErrorHandler, onNext = RentalInfoStateHandler(this))
        )
    }

    open fun observeVehicleSleeping() {
        unavailableSubscription.dispose()
        // A VehicleNotSleepingException is dropped without logging. Any other error is logged, and
        // in either case no dialog is shown. A success posts the dialog with the vehicle's
        // enableTagVehicleAsUnresponsive flag.
        unavailableSubscription = observeVehicleSleepingUseCase()
            .observeOn(scheduler)
            .subscribeBy(
                onError = { e ->
                    if (e !is VehicleNotSleepingException) {
                        AppLogger2.logger.error(e, "Error while observing vehicle sleeping.")
                    }
                },
                onSuccess = { vehicleUnavailable ->
                    AppLogger2.logger.log("got vehicleUnavailable $vehicleUnavailable")
                    events.postValue(
                        RentalInfoEvent.ShowVehicleSleepingDialog(vehicleUnavailable.enableTagVehicleAsUnresponsive)
                    )
                }
            )
    }

    open fun openPackageSelector(fromReserveButton: Boolean) {
        val info: PricingPackageInfo
        // Reads the current snapshot. A null value or any state other than the three below returns
        // without tracking or posting anything.
        val state = vehicleState.value
        val isParked = state is RentalState.StopOver

        when (state) {
            is RentalState.VehicleSelected -> info = state.pricingPackageInfo
            is RentalState.StopOver -> info = state.pricingPackageInfo
            is RentalState.InRide -> info = state.pricingPackageInfo
            else -> return
        }

        val pricingPackage = info.pricingPackage
        val disabled = if (pricingPackage is PackageState.Booked) {
            // The selector is disabled when parked without reserving. Otherwise it is disabled
            // only when the pricing is still empty.
            if (isParked && !pricingPackage.reserving) {
                true
            } else {
                info.pricing is PriceState.PriceEmpty
            }
        } else {
            info.pricing is PriceState.PriceEmpty
        }
        // A disabled selector returns silently, with no tracking and no event.
        if (disabled) {
            return
        }

        val price = info.pricing

        // This check runs first, so whatever isNoPackage accepts gets the no-package dialog and
        // never reaches the Booked branch.
        if (PackageUtils.isNoPackage(pricingPackage)) {
            tracker.track(TrackingEvent.PriceTap, AnalyticsKeys.BottomSheet)
            events.postValue(RentalInfoEvent.ShowNoPackageDialog)
        } else if (pricingPackage is PackageState.Booked) {
            // Only the analytics event depends on the booking type. Every Booked state opens the
            // selector with the current price, including booking kinds that track nothing.
            when (pricingPackage.booking) {
                is BookingState.Minutes -> {
                    tracker.track(TrackingEvent.PriceTap, AnalyticsKeys.BottomSheet)
                }

                is BookingState.Package -> {
                    tracker.track(TrackingEvent.ChangePackageTap, AnalyticsKeys.BottomSheet)
                }

                else -> {
                    // some other booking state
                }
            }
            events.postValue(RentalInfoEvent.OpenPackageSelector(price, fromReserveButton))
        } else {
            // A package that is neither no-package nor booked is tracked as a choose tap and
            // reported as an unknown error.
            tracker.track(TrackingEvent.ChoosePackageTap, AnalyticsKeys.BottomSheet)
            events.postValue(RentalInfoEvent.ShowUnknownError)
        }
    }

    fun updateHelpTags(screenKey: ScreenContentSource.ScreenKey) {
        // Runs in viewModelScope, so the fetch is cancelled when the view model is cleared. A
        // thrown failure goes to exceptionHandler and is logged, and helpTags keeps its previous
        // value.
        viewModelScope.launch(exceptionHandler) {
            val helpTags = HelpConfigFetchCoroutine(getHelpConfigUseCase, screenKey)
            // The local helpTags shadows the field, which is why the receiver is qualified here.
            this@RentalInfoViewModel.helpTags.postValue(helpTags)
        }
    }
}
