/*
 * Turns each PinCreationState from the view model into an action on CreatePinActivity: finishing
 * with a result, clearing the PIN field, finishing plainly, showing a fingerprint prompt, or
 * opening an onboarding flow and then finishing. The activity's holders are cast on each use, so
 * they must hold a FingerprintAuthHandler and an AppSession, or the cast throws.
 */
package app.core

import com.we.weshare.pin.create.CreatePinActivity

class CreatePinEffectHandler(
    private val activity: CreatePinActivity,
) : (PinCreationViewModel.PinCreationState) -> Unit {
    override operator fun invoke(param: PinCreationViewModel.PinCreationState) {
        when (param) {
            is PinCreationViewModel.PinCreationState.Idle -> {
                CreatePinActivity.finishWithResult(activity)
            }
            PinCreationViewModel.PinCreationState.Reset -> {
                // Null text empties the PIN input field.
                activity.binding.pinInput.text = null
            }
            PinCreationViewModel.PinCreationState.Loading -> {
                activity.finish()
            }
            is PinCreationViewModel.PinCreationState.ShowFingerprintPrompt -> {
                (activity.authCallback.value as FingerprintAuthHandler).handle(param.value, activity)
            }
            is PinCreationViewModel.PinCreationState.ShowOnboarding -> {
                val pinNavigatorHolder = activity.pinNavigator
                val pinNavigatorObj = pinNavigatorHolder.value as AppSession
                // The navigator gets the activity and the state's value first, and only then does
                // the activity finish with a result, as in the Idle case.
                pinNavigatorObj.openOnboarding(activity, param.value)
                CreatePinActivity.finishWithResult(activity)
            }
            is PinCreationViewModel.PinCreationState.ShowChargingOnboarding -> {
                val pinNavigatorHolder = activity.pinNavigator
                val pinNavigatorObj = pinNavigatorHolder.value as AppSession
                pinNavigatorObj.openChargingOnboarding(activity, param.value)
                CreatePinActivity.finishWithResult(activity)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
