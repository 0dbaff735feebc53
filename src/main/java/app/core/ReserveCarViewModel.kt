/*
 * Drives a reserve button from account and rental state, and runs the reservation and cancellation
 * flows behind it. Each update from accountRentalCombiner lands in uiModelSource, and uiState maps
 * it through calculateUiState into a ReserveUiState whose action may call back into this view
 * model. Those actions post a ReserveEvent, show a snackbar or call a private handler here.
 * onReserveClicked checks permission, a running reservation and the price package. It then chains
 * rental lookup, reservation and journey conversion, and reports the outcome as events or
 * snackbars. Losing the signed-in business profile cancels the reservation through the cancel
 * path.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.we.weshare.R
import com.we.weshare.account.data.ActionStatus
import com.we.weshare.http.error.BusinessProfileSuspendedException
import com.we.weshare.http.error.PricingIdInvalidException
import com.we.weshare.http.error.UserServiceAgreementMissingException
import com.we.weshare.http.error.UserServiceAgreementOutOfDateException
import com.we.weshare.http.error.VehicleAlreadyTakenException
import app.core.AppLogger2.logger
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy

/**
 * Every collaborator comes in through the constructor. scheduler is where the cancel, reserve and
 * registration chains hop with observeOn, so their subscriber callbacks, snackbars and events run
 * there.
 */
class ReserveCarViewModel(
    val tracker: AnalyticsTracker,
    val scheduler: Scheduler,
    val journeyErrorHandler: ErrorPredicate,
    val notificationManager: SnackBarHost,
    val reserveCarUseCase: RentalUseCases,
    val locationPermissionAsker: LocationPermissionAsker,
    val getNextRegistrationStep: RegistrationController,
    val accountRentalCombiner: AccountRentalCombiner,
    val cancelReservationUseCase: CancelReservationUseCase,
    val deselectVehicle: VehicleServiceController,
    val trackingService: TrackingService,
    val pricePackagesService: StateHolder,
    val observeBusinessProfileSelected: AccountStateProvider,
) : BaseViewModel() {

    /**
     * One-shot signals for the screen, posted through events. The data classes carry what the
     * screen must show, and the objects carry nothing.
     */
    sealed class ReserveEvent {
        object LocationPermissionMissing : ReserveEvent()
        data class ContinueRegistration(val step: NavigationState) : ReserveEvent()
        object NavigateToRegistration : ReserveEvent()
        object AgreementMissing : ReserveEvent()
        /**
         * parkingText arrives already formatted with the fee name and amount, built in
         * onReserveClicked's success handler.
         */
        data class ParkingFeeDialog(val parkingText: TextResource) : ReserveEvent()
        object DismissDialog : ReserveEvent()
        object DlRevalidationOverdueEvent : ReserveEvent()
        object DlRevalidationRejectedEvent : ReserveEvent()
        object VideoCallRequired : ReserveEvent()
        object NoParkingFee : ReserveEvent()
        object AgreementOutOfDate : ReserveEvent()
        object VehicleTaken : ReserveEvent()
    }

    /**
     * Button configuration derived from the account state by calculateUiState. The states other
     * than Hidden and Idle hold this view model, so their action can reach its private handlers,
     * events and services.
     */
    sealed class ReserveUiState {
        abstract val action: () -> Unit
        abstract val titleRes: Int?
        abstract val isButtonEnabled: Boolean
        abstract val isSecondaryButton: Boolean
        abstract val isPrimaryButton: Boolean

        /**
         * Chosen for a Ready account. Every flag is true, yet there is no title and action does
         * nothing.
         */
        object Hidden : ReserveUiState() {
            override val action = { }
            override val titleRes = null
            override val isButtonEnabled = true
            override val isSecondaryButton = true
            override val isPrimaryButton = true
        }

        /**
         * Fallback for account states and revalidation statuses that calculateUiState does not
         * map. Every flag is off and action does nothing.
         */
        object Idle : ReserveUiState() {
            override val action = { }
            override val titleRes = null
            override val isButtonEnabled = false
            override val isSecondaryButton = false
            override val isPrimaryButton = false
        }

        /**
         * Used for Guest and Unknown accounts. The method reference binds to the given view model,
         * so running action calls its private onRegisterClicked.
         */
        data class Guest(private val uiModel: ReserveCarViewModel) : ReserveUiState() {
            override val titleRes = R.string.reserve_register
            override val isButtonEnabled = true
            override val isSecondaryButton = false
            override val isPrimaryButton = true
            override val action = uiModel::onRegisterClicked
        }

        /**
         * Its action asks for the next registration step through onContinueRegistrationClicked.
         */
        data class Incomplete(private val uiModel: ReserveCarViewModel) : ReserveUiState() {
            override val titleRes = R.string.reserve_finish_reg
            override val isButtonEnabled = true
            override val isSecondaryButton = false
            override val isPrimaryButton = true
            override val action = uiModel::onContinueRegistrationClicked
        }

        /**
         * Running this action does not reserve anything; it only shows the suspension message as
         * an error snackbar.
         */
        data class Suspended(private val uiModel: ReserveCarViewModel) : ReserveUiState() {
            override val titleRes = R.string.jorney_reserve
            override val isButtonEnabled = true
            override val isSecondaryButton = false
            override val isPrimaryButton = true
            override val action = { uiModel.notificationManager.showFormattedMessage(R.string.user_suspended, MessageLevel.ERROR) }
        }

        /**
         * The action tracks the tap with its own event name, then posts the overdue event for the
         * screen.
         */
        data class DlRevalidationOverdue(private val uiModel: ReserveCarViewModel) : ReserveUiState() {
            override val titleRes = R.string.driver_license_revalidation_overdue_cta
            override val isButtonEnabled = true
            override val isSecondaryButton = false
            override val isPrimaryButton = true
            override val action = {
                uiModel.trackingService.track(TrackingEvent.CtaDlRevOverdueTap, AnalyticsKeys.BottomSheet)
                uiModel.events.post(ReserveEvent.DlRevalidationOverdueEvent)
            }
        }

        /**
         * The button shows the pending title but is disabled, and its action does nothing.
         */
        data class DlRevalidationPending(private val uiModel: ReserveCarViewModel) : ReserveUiState() {
            override val titleRes = R.string.driver_license_revalidation_pending_cta
            override val isButtonEnabled = false
            override val isSecondaryButton = false
            override val isPrimaryButton = true
            override val action = { }
        }

        data class DlRevalidationRejected(private val uiModel: ReserveCarViewModel) : ReserveUiState() {
            override val titleRes = R.string.driver_license_revalidation_rejected_cta
            override val isButtonEnabled = true
            override val isSecondaryButton = false
            override val isPrimaryButton = true
            override val action = {
                uiModel.trackingService.track(TrackingEvent.CtaDlRevRejectedTap, AnalyticsKeys.BottomSheet)
                uiModel.events.post(ReserveEvent.DlRevalidationRejectedEvent)
            }
        }

        /**
         * Same shape as the rejected state, but with the video-call tracking event and
         * VideoCallRequired.
         */
        data class DlRevalidationVideoCallRequired(private val uiModel: ReserveCarViewModel) : ReserveUiState() {
            override val titleRes = R.string.driver_license_revalidation_videocall_cta
            override val isButtonEnabled = true
            override val isSecondaryButton = false
            override val isPrimaryButton = true
            override val action = {
                uiModel.trackingService.track(TrackingEvent.CtaDlRevVideocallTap, AnalyticsKeys.BottomSheet)
                uiModel.events.post(ReserveEvent.VideoCallRequired)
            }
        }
    }

    /**
     * Holds only the current next-registration-step lookup. It starts as Disposables.empty(), so
     * the first dispose in onContinueRegistrationClicked is a no-op.
     */
    private var disposable: Disposable = Disposables.empty()
    /**
     * Posted both from this view model and from the ReserveUiState actions.
     */
    val events: LiveEvent<ReserveEvent> = LiveEvent()

    /**
     * True from the moment a reservation chain is subscribed until it succeeds or fails.
     * onReserveClicked returns early while it is true.
     */
    private val reserveInProgress = MutableLiveData(false)
    private val loadingState = MutableLiveData(false)
    /**
     * Read by the price-package check in onReserveClicked; starts false.
     */
    private val parkingFeeAccepted = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingState
    /**
     * Latest account-and-rental eligibility. It starts without a value, so uiState emits nothing
     * until the first update arrives.
     */
    private val uiModelSource = MutableLiveData<RentalEligibility>()
    /**
     * Recomputed for every new eligibility; each result other than Hidden and Idle is a new state
     * object that holds this view model.
     */
    val uiState: LiveData<ReserveUiState> = uiModelSource.map(::calculateUiState)


    /**
     * Both subscriptions start at construction and use no observeOn, so their callbacks run on
     * whatever thread the sources emit on.
     */
    init {
        this += accountRentalCombiner
            .observeAccountAndRental()
            .subscribeBy(
                onError = AccountRentalErrorLogger.instance,
                onNext = ::onAccountRentalChanged
            )
        // The provider first replays its current state; only a later change is one to follow.
        this += observeBusinessProfileSelected
            .observeSignedIn()
            .skip(1)
            .subscribe(::onBusinessProfileChanged)
    }

    /**
     * Cancels the current reservation; it is also called when the business profile signs out.
     * Errors the journey handler reports as recoverable show nothing here, and any other error
     * shows a generic snackbar.
     */
    fun onCancelReservationClicked() {
        logger.log("onCancelReservationClicked()")
        // Passes false: the vehicle is not tagged as unresponsive. Completion needs no handling.
        this += cancelReservationUseCase
            .invoke(false)
            .observeOn(scheduler)
            .subscribeBy(
                onError = { e ->
                    if (!journeyErrorHandler.isRecoverable(e)) {
                        notificationManager.showFormattedMessage(R.string.error_message, MessageLevel.ERROR)
                    }
                },
                onComplete = { }
            )
    }

    /**
     * The order of checks matters. A missing location permission is reported even while a
     * reservation runs. The in-progress check comes before the price check, so a second tap during
     * a reservation cannot enable the price package again.
     */
    fun onReserveClicked() {
        logger.log("onReserveClicked()")

        if (locationPermissionAsker.isPermissionMissing()) {
            // Logged as an error against the reserve tap, with a throwable built here rather than
            // one that was thrown.
            tracker.trackError(
                TrackingEvent.ReserveButtonTap,
                AnalyticsKeys.BottomSheet,
                Throwable("Location Permission not granted")
            )
            events.post(ReserveEvent.LocationPermissionMissing)
            return
        }

        if (reserveInProgress.value == true) {
            // prevent double clicks
            return
        }

        // the price package has to be confirmed before the reservation
        if (!pricePackagesService.isReady() && parkingFeeAccepted.value == false) {
            // With the package not ready and the fee not accepted, this only enables the price
            // package service and returns. The user has to tap reserve again for the reservation
            // to start.
            pricePackagesService.setEnabled(true)
            return
        }

        // Read once, before the chain is built, so every step uses the id that was current at tap
        // time.
        val pricePackageId = pricePackagesService.getId()

        // firstOrError takes the first rentals emission and fails if the stream ends empty.
        // doOnSubscribe sets the flag as soon as this chain is subscribed, before any upstream
        // work. doOnError sits after notifyCallbacks, so a failure in any earlier step clears the
        // flag, and the later doOnSuccess clears it on success. Callbacks are notified only for a
        // journey that was reserved and converted.
        this += reserveCarUseCase.rentalRepository.getRentals()
            .doOnNext(RentalConsumer.instance)
            .firstOrError()
            .flatMap { reserveCarUseCase.getRentalRequest(it) }
            .flatMap { reserveCarUseCase.getJourneyReservableForPricePackage(it, pricePackageId) }
            .map { reserveCarUseCase.toJourney(it) }
            .doOnSuccess(reserveCarUseCase::notifyCallbacks)
            .doOnSubscribe { reserveInProgress.value = true }
            .doOnError { reserveInProgress.value = false }
            .map(::onJourneyReserved)
            .doOnSuccess { reserveInProgress.value = false }
            .observeOn(scheduler)
            .subscribeBy(
                onError = { throwable ->
                    when (throwable) {
                        is VehicleAlreadyTakenException -> {
                            // Disables the vehicle service, then tells both the user and the
                            // screen that the vehicle is gone.
                            deselectVehicle.setEnabled(false)
                            notificationManager.showFormattedMessage(R.string.vehicle_already_taken_notification, MessageLevel.ERROR)
                            events.post(ReserveEvent.VehicleTaken)
                        }
                        is UserServiceAgreementOutOfDateException -> events.post(ReserveEvent.AgreementOutOfDate)
                        is UserServiceAgreementMissingException -> events.post(ReserveEvent.AgreementMissing)
                        is BusinessProfileSuspendedException ->
                            notificationManager.showFormattedMessage(R.string.business_permanent_error_title, MessageLevel.ERROR)
                        is PricingIdInvalidException ->
                            notificationManager.showFormattedMessage(R.string.price_change_cancel_reservation, MessageLevel.ERROR)
                        else -> if (!journeyErrorHandler.isRecoverable(throwable)) {
                            // Any other error: recoverable ones show nothing here, and the rest
                            // show a generic error snackbar.
                            notificationManager.showFormattedMessage(R.string.error_message, MessageLevel.ERROR)
                        }
                    }
                },
                onSuccess = { journey ->
                    val parking = journey.extraFees?.parkingFee

                    if (parking?.amount ?: 0.0 > 0.0) {
                        // A null fee or amount counts as 0.0, so only a positive amount gets here.
                        // For example, an amount of 2.5 leads to the dialog, while a missing fee
                        // or 0.0 posts NoParkingFee. The ?.let never skips, since a null fee
                        // cannot pass the check.
                        parking
                            ?.let {
                                // The message receives the fee name and the amount formatted with
                                // the fee currency's formatter.
                                val parkingText =
                                    TextResource.Formatted(
                                        R.string.dialog_specialfee_parking_message,
                                        listOf(it.name, it.currency.currencyFormatter().format(it.amount)),
                                    )

                                events.post(ReserveEvent.ParkingFeeDialog(parkingText))
                            }
                    } else {
                        events.post(ReserveEvent.NoParkingFee)
                    }
                }
            )
    }

    /**
     * Returns the journey unchanged, so the map step only passes it on to the success handler.
     */
    private fun onJourneyReserved(journey: Journey): Journey = journey

    /**
     * Bound as the Guest state's action. It tracks the tap as a reserve tap before sending the
     * user to registration.
     */
    private fun onRegisterClicked() {
        logger.log("onRegisterClicked()")
        tracker.track(TrackingEvent.ReserveButtonTap, AnalyticsKeys.BottomSheet)
        events.post(ReserveEvent.NavigateToRegistration)
    }

    /**
     * Bound as the Incomplete state's action. Disposing the previous lookup first keeps at most
     * one lookup running, so repeated taps do not stack handlers. Only the first emitted step is
     * used.
     */
    private fun onContinueRegistrationClicked() {
        logger.log("onContinueRegistrationClicked()")
        disposable.dispose()
        disposable =
            getNextRegistrationStep
                .getNextStep()
                .firstOrError()
                .observeOn(scheduler)
                .subscribeBy(
                    onError = RegistrationErrorLogger,
                    onSuccess = RegistrationFailureHandler(this)
                )
        this += disposable
    }

    private fun onAccountRentalChanged(eligibility: RentalEligibility) {
        // Setting the value feeds uiState through calculateUiState.
        uiModelSource.value = eligibility
    }

    /**
     * Leaving the signed-in state takes the same path as the cancel button.
     */
    private fun onBusinessProfileChanged(signedIn: Boolean) {
        // A change to signed in (true) is ignored.
        if (!signedIn) {
            onCancelReservationClicked()
        }
    }

    /**
     * Ready hides the button, and Unknown is treated like Guest. A revalidation status or account
     * state not listed falls back to Idle. For example, DlRevalidation with PENDING gives a
     * disabled button with the pending title.
     */
    private fun calculateUiState(model: RentalEligibility): ReserveUiState {

        return when (val accountState = model.accountState) {
            is AccountState.Ready -> ReserveUiState.Hidden
            is AccountState.Suspended -> ReserveUiState.Suspended(this)
            is AccountState.DlRevalidation -> when (accountState.actionStatus) {
                ActionStatus.OVERDUE -> ReserveUiState.DlRevalidationOverdue(this)
                ActionStatus.PENDING -> ReserveUiState.DlRevalidationPending(this)
                ActionStatus.REJECTED -> ReserveUiState.DlRevalidationRejected(this)
                ActionStatus.VIDEO_CALL_REQUIRED -> ReserveUiState.DlRevalidationVideoCallRequired(this)
                else -> ReserveUiState.Idle
            }
            is AccountState.Unknown, is AccountState.Guest -> ReserveUiState.Guest(this)
            is AccountState.Incomplete -> ReserveUiState.Incomplete(this)
            else -> ReserveUiState.Idle
        }
    }
}
