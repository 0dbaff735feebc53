package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.we.weshare.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import app.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit

/**
 * Requires location permission before any unlock attempt, then reacts to the vehicle's rental
 * mode.
 */
class OpenCarViewModel(
  private val uiScheduler: Scheduler,
  private val notificationManager: NotificationManager2,
  private val rentalStateUseCase: RentalStateUseCase,
  private val locationPermissionAsker: LocationPermissionAsker,
  private val openCarAuthenticationUseCase: ProfileSource,
  private val endStopOverCarUseCase: JourneyRentalHolder,
  private val getVehicleUnlockable: RentalLocationState,
  private val startRentalWithBiometricsUseCase: StartRentalWithBiometricsUseCase,
  private val featureConfigService: FeatureConfigService,
  private val journeyErrorHandler: JourneyErrorHandler,
  private val getOnboardingFlow: OnboardingCoordinator,
  private val router: ReserveCarViewModel,
) : BaseViewModel() {
  private var stopOverSubscription: Disposable? = null
  /**
   * Starts as an empty disposable so the first click can dispose it without a null check.
   */
  private var openCarDisposable: Disposable = Disposable.empty()
  private val unlocking = MutableLiveData<Boolean>()
  private val unlockingState: LiveData<Boolean>
  private var stopOverSpy = EndStopOverIntervalSpy()
  private val uiEvents = LiveEvent<OpenCarState>()

  init {
    // Seeded with false so isUnlocking has a value before the first click.
    unlocking.value = false
    val mapped: LiveData<Boolean> = router.registrationState.map { it == ActiveRegistrationState.Active }
    // True while a click's timer runs or while the registration state is Active.
    unlockingState = AppUtils.combineLiveData(unlocking, mapped) { unlocking, activeRental ->
      unlocking || activeRental
    }
  }

  override fun onCleared() {
    router.release()
    tracker.d()
  }

  val openCarState: LiveData<OpenCarState>
    get() = uiEvents
  val isUnlocking: LiveData<Boolean>
    get() = unlockingState

  fun onOpenCarClicked() {
    Log2.logger.debug("onOpenCarClicked()")
    // Cancels the previous timer, so repeated clicks restart the delay instead of overlapping.
    openCarDisposable.dispose()
    // toggles the unlocking flag around a 3 second delay
    openCarDisposable =
      Single.just(Unit)
        .delay(3L, TimeUnit.SECONDS)
        .h { unlocking.setValue(true) }
        .i { unlocking.setValue(false) }
        .subscribe()
    addDisposable(openCarDisposable)
    val hasLocationPermission = !locationPermissionAsker.isPermissionMissing()
    if (hasLocationPermission) {
      val disposable: Disposable =
        getVehicleUnlockable
          .invoke()
          .o(uiScheduler)
          .subscribeBy(
            onError = { error ->
              val isRecoverable = journeyErrorHandler.isRecoverable(error)
              if (!isRecoverable) {
                notificationManager.showFormattedMessage(R.string.error_message, MessageLevel.ERROR)
              }
            },
            onSuccess = { rentalMode: RentalMode ->
              if (rentalMode == RentalMode.Disconnected) {
                // A Disconnected vehicle triggers authentication; errors show the
                // something-went-wrong message.
                val disposable =
                  openCarAuthenticationUseCase
                    .authenticate()
                    .o(uiScheduler)
                    .h(LoggingConsumer.LOG_CAR_AUTH)
                    .f { it.isFailure() }
                    .subscribeBy(
                      onError = { notificationManager.showFilledMessage(R.string.something_went_wrong) },
                      onSuccess = { Log2.logger.debug("Start rental with biometric was success") },
                    )
                addDisposable(disposable)
              } else if (rentalMode == RentalMode.Connected) {
                // A Connected mode shows the not-close-enough message instead of unlocking.
                logError(notificationManager, R.string.not_close_enough_to_start_rental)
              } else if (rentalMode is RentalMode.VehicleSleeping) {
                // Sleeping and connecting modes emit a one-shot UI event with the parsed vehicle
                // type. Any other mode does nothing.
                val vehicleType = AppHelper.parseVehicleType(rentalMode.modelName)
                uiEvents.value = OpenCarState.ShowCarSleeping(vehicleType)
              } else if (rentalMode is RentalMode.VehicleConnecting) {
                val vehicleType = AppHelper.parseVehicleType(rentalMode.modelName)
                uiEvents.value = OpenCarState.ShowCarConnecting(vehicleType)
              }
            },
          )
      addDisposable(disposable)
    } else {
      // Without permission the request goes to the router as an event, and nothing is subscribed.
      router.events.value = ReserveCarViewModel.ReserveEvent.LocationPermissionMissing
    }
  }

  fun observeStopOver(vehicleInfo: VehicleInfo) {
    val hasLocationPermission = !locationPermissionAsker.isPermissionMissing()
    if (hasLocationPermission) {
      val stopOverObservable: Observable<Any> =
        endStopOverCarUseCase
          .invoke()
          .e { stopOverSpy.hadError = true }
          .toObservable<Any>()
      // The first tick comes after 2 seconds because interval's first emission is skipped. With a
      // poll count of 5, ticks arrive at seconds 2 to 6, then this stream completes.
      val stopOverErrorEndTimeObservable =
        Observable.interval(1, TimeUnit.SECONDS).skip(1L).take(featureConfigService.endStopOverPollCount().toLong())

      val combinedObservable: Observable<Any> =
        Observable.merge(stopOverObservable, stopOverErrorEndTimeObservable)
          .observeOn(uiScheduler)
          .doOnSubscribe { stopOverSpy = EndStopOverIntervalSpy() }
          .doFinally { stopOverSpy = EndStopOverIntervalSpy() }
      val stopOverSubscription =
        combinedObservable.subscribeBy(
          onError = RentalErrorHandler(this),
          onNext = EndStopOverInfoHandler(this, vehicleInfo),
        )
      addDisposable(stopOverSubscription)
      // Keeps a handle to the most recent stop-over subscription.
      this.stopOverSubscription = stopOverSubscription
    } else {
      router.events.value = ReserveCarViewModel.ReserveEvent.LocationPermissionMissing
    }
  }

  /**
   * Mutable on purpose. hadError is set when the end-stop-over call fails.
   */
  data class EndStopOverIntervalSpy(var count: Long = 0, var hadError: Boolean = false)

  /**
   * Delivered through LiveEvent as one-shot UI events.
   */
  sealed class OpenCarState {
    data class ShowCarConnecting(val onboardingVehicle: OnboardingVehicle) : OpenCarState()

    data class ShowCarSleeping(val onboardingVehicle: OnboardingVehicle) : OpenCarState()

    data class ShowEndStopOverSleeping(val onboardingVehicle: OnboardingVehicle) : OpenCarState()

    data class AuthenticationRequired(val authenticationType: BiometricResult) : OpenCarState()

    data class ShowChargingOnboarding(val onboardingVehicle: OnboardingVehicle) : OpenCarState()

    data class ShowOnboarding(val onboardingVehicle: OnboardingVehicle) : OpenCarState()

    object Hidden : OpenCarState()

    object ShowChargingOnboardingMarker : OpenCarState()

    object Closed : OpenCarState()
  }
}
