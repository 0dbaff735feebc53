/*
 * A callback that forwards each RegistrationSteps value it receives to the owner service's
 * registrationSteps stream through onNext.
 */
package app.core

import com.we.weshare.account.data.RegistrationSteps

class RegistrationStepsHandler2(
    private val owner: RegistrationAccountService,
) : (RegistrationSteps) -> Unit {
    override fun invoke(steps: RegistrationSteps) {
        owner.registrationSteps.onNext(steps)
    }
}
