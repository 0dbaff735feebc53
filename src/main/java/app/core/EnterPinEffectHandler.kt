/*
 * Turns each event from the PIN entry view model into navigation on the hosting PIN activity. Most
 * branches open the next screen through the activity's settings or an intent and then finish the
 * activity. The fingerprint prompt branch hands the event's cipher to the activity's pin
 * authenticator and leaves the activity open.
 */
package app.core

import android.app.Activity
import android.content.Intent
import com.we.weshare.pin.enter.EnterPinActivity
import com.we.weshare.pin.fingerprint.EnableFingerprintActivity

class EnterPinEffectHandler(private val activity: EnterPinActivity) : (PinEntryViewModel.PinEvent) -> Unit {
    override fun invoke(event: PinEntryViewModel.PinEvent) {
        when (event) {
            is PinEntryViewModel.PinEvent.Finish -> {
                activity.settings.openHome(activity)
                activity.finish()
            }
            is PinEntryViewModel.PinEvent.Close -> {
                // The OK result is set before finishing, so the screen that started this one
                // receives it.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            is PinEntryViewModel.PinEvent.ShowFingerprintPrompt -> activity.pinAuthenticator.showPrompt(event.cipher, activity)
            is PinEntryViewModel.PinEvent.StartVehicleOnboarding -> {
                activity.settings.openVehicleOnboarding(activity, event.onboardingVehicle)
                activity.finish()
            }
            is PinEntryViewModel.PinEvent.StartChargingOnboarding -> {
                activity.settings.openChargingOnboarding(activity, event.onboardingVehicle)
                activity.finish()
            }
            is PinEntryViewModel.PinEvent.StartEnableFingerprint -> {
                // The PIN and onboarding flow are passed to the fingerprint screen as intent
                // extras under these string keys.
                Intent(activity, EnableFingerprintActivity::class.java)
                    .putExtra("KEY_PIN", event.pin)
                    .putExtra("KEY_ONBOARDING_FLOW", event.onboardingFlow)
                    .also { activity.startActivity(it) }
                activity.finish()
            }
            // Error is matched as a single object, not by type, and closes the screen without
            // setting a result.
            PinEntryViewModel.PinEvent.Error -> activity.finish()
        }
    }
}
