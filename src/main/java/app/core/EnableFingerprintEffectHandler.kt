package app.core

import com.we.weshare.pin.fingerprint.EnableFingerprintActivity

/**
 * Turns the fingerprint screen's unlock states into navigation: the prompt keeps the screen open,
 * an onboarding opens its screen, and a finished setup (Idle) closes it.
 */
class EnableFingerprintEffectHandler(private val activity: EnableFingerprintActivity) :
    (PinEncryptionViewModel.UnlockState) -> Unit {
    override fun invoke(state: PinEncryptionViewModel.UnlockState) {
        when (state) {
            is PinEncryptionViewModel.UnlockState.ShowFingerprintPrompt ->
                activity.pinAuthResolver.showPrompt(state.cipher, activity)
            is PinEncryptionViewModel.UnlockState.ShowVehicleOnboarding -> {
                activity.settingsResolver.openVehicleOnboarding(activity, state.vehicle)
                activity.finish()
            }
            is PinEncryptionViewModel.UnlockState.ShowChargingOnboarding -> {
                activity.settingsResolver.openChargingOnboarding(activity, state.vehicle)
                activity.finish()
            }
            PinEncryptionViewModel.UnlockState.Idle -> activity.finish()
        }
    }
}
