/*
 * Maps account status, registration steps and user details to one RegistrationFlowState. The three
 * inputs are cast to those concrete types, and the result is cast to R, so callers must pass
 * exactly these types in this order. The branches are tried in order, and the first match wins.
 */
package app.core

import com.we.weshare.account.data.RegistrationStepStatus
import com.we.weshare.account.data.RegistrationSteps
import com.we.weshare.account.data.UserAccountStatus
import com.we.weshare.account.data.UserDetails

class RegistrationFlowMapper<T1 : Any, T2 : Any, T3 : Any, R>(
  private val dependencies: AuthAccountSession,
) : TripleCombiner<T1, T2, T3, R> {

  override fun combine(t1: T1, t2: T2, t3: T3): R {
    val status = t1 as UserAccountStatus
    val steps = t2 as RegistrationSteps
    val details = t3 as UserDetails

    return when {
      // If the session and the status agree on guest state, the result is None, so each later
      // branch runs only when they disagree.
      dependencies.accountState.isGuest && status.isGuest || !dependencies.accountState.isGuest && !status.isGuest -> {
        RegistrationFlowState.None
      }

      status.isGuest -> {
        RegistrationFlowState.Guest
      }
      // This is checked before requiresActionFromUser because both need an incomplete profile. An
      // incomplete profile whose listed steps are all past the excluded statuses gets address
      // verification, and otherwise it gets step 3.
      requiresAddressVerification(status, steps) -> {
        RegistrationFlowState.AddressVerification
      }
      requiresActionFromUser(status) -> {
        RegistrationFlowState.RegistrationStep3(steps = steps)
      }
      isProfileApproved(status.personal) || isProfileSuspended(status.personal) || isProfileRejected(status.personal) -> {
        // A missing first name becomes an empty string.
        RegistrationFlowState.Greeting(firstName = details.firstName ?: "")
      }
      else -> {
        RegistrationFlowState.None
      }
    } as R
  }

  private fun requiresActionFromUser(status: UserAccountStatus): Boolean {
    return isProfileIncomplete(status.personal)
  }

  private fun requiresAddressVerification(status: UserAccountStatus, steps: RegistrationSteps): Boolean {
    return isProfileIncomplete(status.personal) &&
      steps.documentUpload != RegistrationStepStatus.NOT_STARTED &&
      steps.documentUpload != RegistrationStepStatus.FAILED &&
      steps.identityVerification != RegistrationStepStatus.NOT_STARTED &&
      steps.identityVerification != RegistrationStepStatus.FAILED &&
      steps.identityVerification != RegistrationStepStatus.VIDEO_CALL_REQUIRED &&
      steps.userCreation != RegistrationStepStatus.FAILED &&
      steps.paymentVerification != RegistrationStepStatus.NOT_STARTED &&
      steps.paymentVerification != RegistrationStepStatus.FAILED
  }
}
