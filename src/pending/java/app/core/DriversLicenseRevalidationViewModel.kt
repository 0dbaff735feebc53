package app.core

import com.we.weshare.core.model.DriversLicenseType
import kotlinx.coroutines.CoroutineExceptionHandler
import app.core.ez6
import app.core.l54

open class DriversLicenseRevalidationViewModel(
    private val driversLicenseType: DriversLicenseType,
    private val trackingService: TrackingService,
    private val createRevalidationOrderId: RevalidationOrderIdUseCase,
    private val updateDLRevalidationStatusToPending: DlRevalidationStatusUseCase,
    private val errorHandlerService: ConfigProvider2,
    private val notificationManager: SnackBarHost,
    private val registrationMenuDelegate: StartNavigation,
) : BaseViewModel(), StartNavigation by registrationMenuDelegate {

    private val eventQueue = EventQueue<DriversLicenseAction>()
    val actions: EventQueue<DriversLicenseAction>
        get() = eventQueue

    /**
     * Starts with both steps unchecked and enabled, and the screen idle.
     */
    private val state = l54(
        RevalidationUiState(
            bioStep = SwitchState(checked = false, enabled = true),
            revalidationStep = SwitchState(checked = false, enabled = true),
            status = ScreenLoadingState.IdleState
        )
    )
    /**
     * On an uncaught coroutine failure the error is logged and passed to the handler, then both
     * steps are shown checked with loading status.
     */
    private val exceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            ez6.a.e(throwable)
            errorHandlerService.handle(throwable)
            state.m(
                RevalidationUiState(
                    bioStep = SwitchState(checked = true, enabled = true),
                    revalidationStep = SwitchState(checked = true, enabled = true),
                    status = ScreenLoadingState.LoadingState
                )
            )
        }

    fun updateVerificationStep(isVerified: Boolean, step: Int) {
        // Does nothing while the state holds no value.
        state.d()?.let { uiState ->
            when (step) {
                Verificationstate.BIO -> uiState.copy(
                    bioStep = SwitchState(
                        checked = isVerified,
                        enabled = true
                    )
                )
                Verificationstate.REVALIDATION -> uiState.copy(
                    revalidationStep = SwitchState(
                        checked = isVerified,
                        enabled = true
                    )
                )
                // 0 stands for a missing step
                0 -> {
                    throw NullPointerException()
                }
                else -> {
                    // Any step other than BIO, REVALIDATION or 0 throws.
                    throw NoWhenBranchMatchedException()
                }
            }.let { uiState2 ->
                state.m(
                    if (!uiState2.bioStep.checked || !uiState2.revalidationStep.checked) {
                        uiState2.copy(status = ScreenLoadingState.IdleState)
                    } else {
                        uiState2.copy(status = ScreenLoadingState.LoadingState)
                    }
                )
            }
        }
    }

    /**
     * Step ids accepted by updateVerificationStep; 0 is reserved for a missing step and throws.
     */
    object Verificationstate {
        const val BIO = 1
        const val REVALIDATION = 2
    }

    sealed class DriversLicenseAction {
        object Retry : DriversLicenseAction()
        object Dismiss : DriversLicenseAction()
        data class StartRevalidationSDK(val orderId: String) : DriversLicenseAction()
    }
}
