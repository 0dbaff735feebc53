/*
 * Runs the open-car flow for a bottom sheet: a click raises an unlocking flag for three seconds,
 * checks location permission, then asks which rental mode the vehicle is in and either starts a
 * profile lookup, shows a snackbar message or emits a one-shot UI event. isUnlocking combines that
 * click flag with router.loading through a MediatorLiveData. observeStopOver merges the
 * end-stop-over call with a bounded one-second ticker and passes every emission to
 * EndStopOverInfoHandler, resetting stopOverSpy when the stream starts and ends. Each subscription
 * is registered with the base class through addDisposable or +=.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.we.weshare.R
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class OpenCarViewModel(
  private val uiScheduler: Scheduler,
  val notificationManager: SnackBarHost,
  val rentalStateUseCase: RentalStateUseCase,
  private val locationPermissionAsker: LocationPermissionAsker,
  private val openCarAuthenticationUseCase: ProfileSource,
  private val endStopOverCarUseCase: JourneyRentalHolder,
  private val getVehicleUnlockable: RentalLocationState,
  val featureConfigService: FeatureConfigService,
  val journeyErrorHandler: ErrorPredicate,
  val router: ReserveCarViewModel,
) : BaseViewModel() {
  /**
   * Keeps the latest stop-over subscription; it is also registered through addDisposable.
   */
  private var stopOverSubscription: Disposable? = null
  /**
   * Starts as an empty disposable so the first click can call dispose() without a null check.
   */
  private var openCarDisposable: Disposable = Disposables.empty()
  /**
   * Raw click-timer flag, one of the two inputs to unlockingState.
   */
  private val unlocking = MutableLiveData<Boolean>()
  private val unlockingState = MediatorLiveData<Boolean>()
  /**
   * Replaced by a fresh instance each time the stop-over stream is subscribed and again when it
   * terminates, so its fields only describe the current run.
   */
  var stopOverSpy = EndStopOverIntervalSpy()
  val uiEvents = LiveEvent<OpenCarState>()
  /**
   * Fed from rentalStateUseCase in init, on uiScheduler.
   */
  private val rentalState = MutableLiveData<Rental>()

  init {
    // Seeded with false so update() has a defined value before the first click.
    unlocking.value = false
    // True while a click's timer runs or while the reservation is in progress.
    val update = { unlockingState.value = unlocking.value == true || router.loading.value == true }
    // Either source changing recomputes the OR. For example, unlocking false with router.loading
    // true still gives true.
    unlockingState.addSource(unlocking) { update() }
    unlockingState.addSource(router.loading) { update() }
    // Listen to rental status changes
    this += rentalStateUseCase.getRentalState()
      .observeOn(uiScheduler)
      .subscribeBy(onError = { AppLogger2.error(it) }, onNext = { rentalState.value = it })
  }

  val openCarState: LiveData<OpenCarState>
    get() = uiEvents
  val isUnlocking: LiveData<Boolean>
    get() = unlockingState
  /** The journey on the bus while one runs, else the vehicle selected on the map, else none. */
  val rental: LiveData<Rental>
    get() = rentalState

  /**
   * Starts or restarts the three-second unlocking window, then queries the vehicle's rental mode
   * only when location permission is granted.
   */
  fun onOpenCarClicked() {
    AppLogger2.logger.debug("onOpenCarClicked()")
    // Cancels the previous timer so a second click restarts the window. With clicks at 0 s and 2
    // s, the flag stays true until 5 s instead of clearing at 3 s.
    openCarDisposable.dispose()
    // toggles the unlocking flag around a 3 second delay
    openCarDisposable =
      Single.just(Unit)
        .delay(3L, TimeUnit.SECONDS)
        .doOnSubscribe { unlocking.value = true }
        .doOnSuccess { unlocking.postValue(false) }
        .subscribe({}, {})
    addDisposable(openCarDisposable)
    // The timer above has already started, so the flag rises even when permission is missing and
    // the router event is sent instead.
    val hasLocationPermission = !locationPermissionAsker.isPermissionMissing()
    if (hasLocationPermission) {
      val disposable: Disposable =
        getVehicleUnlockable
          .invoke()
          .observeOn(uiScheduler)
          .subscribeBy(
            onError = { error ->
              val isRecoverable = journeyErrorHandler.isRecoverable(error)
              if (!isRecoverable) {
                // Only errors that journeyErrorHandler rejects as unrecoverable show the generic
                // message. Recoverable errors end here silently.
                notificationManager.showFormattedMessage(R.string.error_message, MessageLevel.ERROR)
              }
            },
            onSuccess = { rentalMode: RentalMode ->
              if (rentalMode == RentalMode.Disconnected) {
                // A Disconnected mode moves on to observing the profile, whose result goes to
                // TokenResultHandler.
                val disposable =
                  openCarAuthenticationUseCase
                    .observeProfile()
                    .observeOn(uiScheduler)
                    .subscribeBy(
                      onError = { logError(notificationManager, R.string.error_message) },
                      onSuccess = TokenResultHandler(this),
                    )
                addDisposable(disposable)
              } else if (rentalMode == RentalMode.Connected) {
                // A Connected mode reports that the user is not close enough to start the rental.
                logError(notificationManager, R.string.not_close_enough_to_start_rental)
              } else if (rentalMode is RentalMode.VehicleSleeping) {
                // Sleeping and connecting modes emit a one-shot UI event with the vehicle's
                // type. Any other mode does nothing.
                uiEvents.value = OpenCarState.ShowCarSleeping(rentalMode.vehicle)
              } else if (rentalMode is RentalMode.VehicleConnecting) {
                uiEvents.value = OpenCarState.ShowCarConnecting(rentalMode.vehicle)
              }
            },
          )
      addDisposable(disposable)
    } else {
      router.events.value = ReserveCarViewModel.ReserveEvent.LocationPermissionMissing
    }
  }

  /**
   * Needs location permission. Without it, the router receives LocationPermissionMissing and
   * nothing is subscribed.
   */
  fun observeStopOver(vehicleInfo: VehicleInfo) {
    val hasLocationPermission = !locationPermissionAsker.isPermissionMissing()
    if (hasLocationPermission) {
      // The end-stop-over call is turned into an Observable<Any> so it can be merged with the Long
      // ticks. Its error sets hadError before reaching RentalErrorHandler2.
      val stopOverObservable: Observable<Any> =
        endStopOverCarUseCase
          .invoke()
          .doOnError { stopOverSpy.hadError = true }
          .toObservable<Any>()
      // interval first emits 0 at 1 s. skip(1) drops that tick, so a poll count of 3 gives 1, 2
      // and 3 at 2 s, 3 s and 4 s, then completes. A count of 0 completes at once.
      val stopOverErrorEndTimeObservable =
        Observable.interval(1, TimeUnit.SECONDS).skip(1L).take(featureConfigService.endStopOverPollCount().toLong())

      // The merge completes only after both sources complete. An error from either one ends the
      // stream and goes to onError.
      val combinedObservable: Observable<Any> =
        Observable.merge(stopOverObservable, stopOverErrorEndTimeObservable)
          .observeOn(uiScheduler)
          .doOnSubscribe { stopOverSpy = EndStopOverIntervalSpy() }
          .doFinally { stopOverSpy = EndStopOverIntervalSpy() }
      val stopOverSubscription =
        combinedObservable.subscribeBy(
          onError = RentalErrorHandler2(this),
          onNext = EndStopOverInfoHandler(this, vehicleInfo),
        )
      addDisposable(stopOverSubscription)
      this.stopOverSubscription = stopOverSubscription
    } else {
      router.events.value = ReserveCarViewModel.ReserveEvent.LocationPermissionMissing
    }
  }

  /**
   * Mutable fields let handlers update the current instance in place.
   */
  data class EndStopOverIntervalSpy(var count: Long = 0, var hadError: Boolean = false)

  /**
   * UI states delivered through uiEvents. Within this class, only ShowCarSleeping and
   * ShowCarConnecting are emitted.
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

    /** The lock button's tap (DispatchingClickListener case 10): the sheet asks to end the rental. */
    object Idle : OpenCarState()
  }
}
