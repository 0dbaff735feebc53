/*
 * Drives the fingerprint step of storing a PIN and the onboarding that follows it, exposing
 * results to the screen through LiveData. showFingerprintPrompt builds an encrypt cipher and emits
 * it through unlockState. If encryption fails, onEncryptError stores false for the
 * user-authentication preference once and shows the prompt again; a second failure posts an error
 * message. routeOnboarding turns the given onboarding state into the next unlock state.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import com.we.weshare.R
import javax.crypto.Cipher

public open class PinEncryptionViewModel(
    val onboardingFlow: OnboardingState,
    val cryptoUtil: CryptoUtil,
    val pinRepository: PinRepository,
    val analytics: TrackingService,
    val pin: String,
    val sharedPreferenceService: SharedPreferenceService
) : BaseViewModel2() {

    /**
     * Becomes true after the first encryption failure, so that any later failure is reported as an
     * error instead of retried.
     */
    var retryWithoutAuth = false

    val unlockTitle: MutableLiveData<TextResource> = MutableLiveData(
        TextResource.Resource(
            R.string.unlock_fingerprint_title,
            emptyList(),
        )
    )
    val errorMessage = MutableLiveData<TextResource>()
    val unlockState: LiveEvent<UnlockState> = LiveEvent()

    fun onEncryptError(e: Exception) {
        if (!retryWithoutAuth) {
            AppLogger2.error(
                e,
                "Encrypting pin with user authentication required not possible. Will retry without."
            )
            // Set before the retry so that a failure during the retry reaches the else branch
            // instead of retrying without end.
            retryWithoutAuth = true
            // Disable user authentication required
            sharedPreferenceService.putBoolean(
                "KEY_USER_AUTHENTICATION_REQUIRED",
                false,
                null,
            )
            // Show Fingerprint prompt
            showFingerprintPrompt()
        } else {
            AppLogger2.error(
                e,
                "Encrypting pin not possible."
            )
            errorMessage.value =
                TextResource.Resource(
                    R.string.error_message,
                    emptyList(),
                )
        }
    }

    public fun showFingerprintPrompt() {
        // Reads true until onEncryptError has stored false; the value is passed straight to
        // createEncryptCipher.
        val userAuthenticationRequired = sharedPreferenceService.getBoolean(
            "KEY_USER_AUTHENTICATION_REQUIRED",
            true,
        )
        val cipher = cryptoUtil.createEncryptCipher(userAuthenticationRequired)
        // unlockState is a LiveEvent; the view receives the new cipher inside the
        // ShowFingerprintPrompt state.
        unlockState.value = UnlockState.ShowFingerprintPrompt(cipher)
    }

    public fun routeOnboarding() {
        // The when is an expression, so it must cover every OnboardingState. OnboardingDone is an
        // object and maps to Idle.
        unlockState.value = when (val state = onboardingFlow) {
            is OnboardingState.VehicleOnboarding -> UnlockState.ShowVehicleOnboarding(
                vehicle = state.vehicle
            )

            is OnboardingState.ChargingBonusOnboarding -> UnlockState.ShowChargingOnboarding(
                vehicle = state.vehicle
            )

            OnboardingState.OnboardingDone -> UnlockState.Idle
        }
    }

    public sealed class UnlockState {
        public object Idle : UnlockState()
        public data class ShowFingerprintPrompt(val cipher: Cipher) : UnlockState()
        public data class ShowVehicleOnboarding(val vehicle: OnboardingVehicle) : UnlockState()
        public data class ShowChargingOnboarding(val vehicle: OnboardingVehicle) : UnlockState()
    }
}
