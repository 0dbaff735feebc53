/*
 * Drives a two-step confirmation screen for driver's license revalidation. Both switches must be
 * checked before the confirm button is enabled, and one-off actions reach the screen through an
 * event queue. updateVerificationStep sets one switch and recomputes the button. onConfirmClicked
 * marks the button as in progress and fetches an order id in a coroutine, then posts an action
 * that carries that id. Failures in these coroutines go through one shared exception handler,
 * which resets the content, and navigation calls are delegated to the injected StartNavigation.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.we.weshare.core.model.DriversLicenseType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

open class DriversLicenseRevalidationViewModel(
    private val driversLicenseType: DriversLicenseType,
    private val trackingService: TrackingService,
    private val createRevalidationOrderId: RevalidationOrderIdUseCase,
    val updateDLRevalidationStatusToPending: DlRevalidationStatusUseCase,
    private val errorHandlerService: ErrorHandler,
    private val notificationManager: SnackBarHost,
    private val registrationMenuDelegate: StartNavigation,
) : BaseViewModel(), StartNavigation by registrationMenuDelegate {

    /**
     * The same object backs actions; each action is posted by assigning its value.
     */
    private val eventQueue = EventQueue<DriversLicenseAction>()
    val actions: EventQueue<DriversLicenseAction>
        get() = eventQueue

    /**
     * Starts with both steps unchecked and enabled, and the confirm button disabled.
     */
    private val state = MutableLiveData(
        ConfirmationContent(
            identitySwitch = SwitchState(isChecked = false, isEnabled = true),
            onlyUserSwitch = SwitchState(isChecked = false, isEnabled = true),
            buttonState = ButtonState.Disabled
        )
    )
    val content: LiveData<ConfirmationContent>
        get() = state
    /**
     * On an uncaught coroutine failure the error is logged and passed to the handler, then both
     * steps are shown checked with the button enabled again.
     */
    private val exceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            AppLogger2.error(throwable)
            errorHandlerService.handle(throwable)
            state.value =
                ConfirmationContent(
                    identitySwitch = SwitchState(isChecked = true, isEnabled = true),
                    onlyUserSwitch = SwitchState(isChecked = true, isEnabled = true),
                    buttonState = ButtonState.Default
                )
        }

    /** The backend creates the revalidation order, which the identity flow is started with. */
    fun onConfirmClicked() {
        // Only the button changes, to in progress, while the order id is fetched; the switches
        // keep their values.
        state.value = state.value?.copy(buttonState = ButtonState.InProgress)
        viewModelScope.launch(exceptionHandler) {
            // The use case runs inside the coroutine; if it throws, no action is posted and
            // exceptionHandler resets the content instead.
            eventQueue.value = DriversLicenseAction.StartRevalidationSDK(createRevalidationOrderId(driversLicenseType))
        }
    }

    /** The identity flow succeeded: the revalidation goes pending, then the screen is dismissed. */
    fun onRevalidationSucceeded() {
        // Invokes IdValidationSuccessCoroutine with this view model and a holder of the current
        // coroutine context; anything it throws ends up in exceptionHandler.
        viewModelScope.launch(exceptionHandler) { IdValidationSuccessCoroutine(this@DriversLicenseRevalidationViewModel)(CoroutineScopeHolder(coroutineContext)) }
    }

    fun onRevalidationFailed() {
        // Only a Retry action is posted; the content state is left as it is.
        eventQueue.value = DriversLicenseAction.Retry
    }

    /** Closing leaves the revalidation: the screen hands the user back to the session. */
    fun onCloseClicked() {
        eventQueue.value = DriversLicenseAction.Dismiss
    }

    /**
     * step selects the switch to set, using the Verificationstate values. Null content is skipped.
     * Example: with both switches unchecked, (true, 1) checks the identity switch but the button
     * stays disabled; a later (true, 2) checks both and the button becomes Default.
     */
    fun updateVerificationStep(isVerified: Boolean, step: Int) {
        state.value?.let { uiState ->
            when (step) {
                Verificationstate.BIO -> uiState.copy(
                    identitySwitch = SwitchState(
                        isChecked = isVerified,
                        isEnabled = true
                    )
                )
                Verificationstate.REVALIDATION -> uiState.copy(
                    onlyUserSwitch = SwitchState(
                        isChecked = isVerified,
                        isEnabled = true
                    )
                )
                // 0 stands for a missing step
                0 -> {
                    throw NullPointerException()
                }
                else -> {
                    // Any step other than 0, 1 or 2 also throws, before the content is assigned,
                    // so state keeps its previous value.
                    throw NoWhenBranchMatchedException()
                }
            }.let { uiState2 ->
                state.value =
                    if (!uiState2.identitySwitch.isChecked || !uiState2.onlyUserSwitch.isChecked) {
                        uiState2.copy(buttonState = ButtonState.Disabled)
                    } else {
                        uiState2.copy(buttonState = ButtonState.Default)
                    }
            }
        }
    }

    /**
     * Step numbers accepted by updateVerificationStep; 0 is handled separately there and throws.
     */
    object Verificationstate {
        const val BIO = 1
        const val REVALIDATION = 2
    }

    /**
     * One-off actions posted to the queue; StartRevalidationSDK carries the order id returned by
     * the use case.
     */
    sealed class DriversLicenseAction {
        object Retry : DriversLicenseAction()
        object Dismiss : DriversLicenseAction()
        data class StartRevalidationSDK(val orderId: String) : DriversLicenseAction()
    }
}
