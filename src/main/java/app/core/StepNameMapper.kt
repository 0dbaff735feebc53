/*
 * Turns each registration step into a string equal to its constant name. Because the when is used
 * as a value it must be exhaustive, so a new step without a branch fails to compile.
 */
package app.core

import com.we.weshare.account.data.MutableRegistrationStep

class StepNameMapper : Converter3<MutableRegistrationStep, String> {
    override fun convert(input: MutableRegistrationStep): String {
        return when (input) {
            MutableRegistrationStep.ADYEN_PAYMENT_VERIFICATION -> "ADYEN_PAYMENT_VERIFICATION"
            MutableRegistrationStep.ITM_IDENTITY_VERIFICATION -> "ITM_IDENTITY_VERIFICATION"
        }
    }
}
