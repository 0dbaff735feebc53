package app.core

import com.we.weshare.account.data.ProfileStatus
import com.we.weshare.account.data.RegistrationStepStatus
import com.we.weshare.account.data.RegistrationSteps
import io.reactivex.Observable

/**
 * Its only state is the account service passed in at construction.
 */
class RegistrationController(val accountService: AccountService2) {

    /** The step the user's registration continues with, from the states of its steps. */
    fun getNextStep(): Observable<NavigationState> = accountService.getRegistrationSteps().map(::nextStep)

    /**
     * The identity check decides first, then a failed document upload, then the payment check; an
     * identity check or upload in progress goes back, and so does a still incomplete profile once
     * all three steps succeeded.
     */
    private fun nextStep(steps: RegistrationSteps): NavigationState {
        val identity = steps.itmIdentityVerification
        val documents = steps.vulogDocumentUpload
        val payment = steps.adyenPaymentVerification
        return when (identity) {
            RegistrationStepStatus.NOT_STARTED -> NavigationState.NavigationIdle
            RegistrationStepStatus.VIDEO_CALL_REQUIRED -> NavigationState.NavigationClose
            RegistrationStepStatus.FAILED -> NavigationState.NavigationDone
            else -> when {
                documents == RegistrationStepStatus.FAILED -> NavigationState.NavigationDone
                payment == RegistrationStepStatus.NOT_STARTED || payment == RegistrationStepStatus.FAILED ->
                    NavigationState.NavigationOpen
                payment == RegistrationStepStatus.IN_PROGRESS -> NavigationState.NavigationBack
                identity == RegistrationStepStatus.IN_PROGRESS || documents == RegistrationStepStatus.IN_PROGRESS ->
                    NavigationState.NavigationBack
                accountService.userAccountStatus.value?.personal?.status == ProfileStatus.INCOMPLETE &&
                    listOf(identity, documents, payment).all { it == RegistrationStepStatus.SUCCESS } ->
                    NavigationState.NavigationBack
                else -> NavigationState.NavigationDone
            }
        }
    }
}
