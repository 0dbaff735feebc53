/*
 * Drives PIN creation. LiveData fields carry the title, description, error text and input
 * visibility, and pinState queues one-off PinCreationState events for the view. init picks the
 * description from pinAuthenticationReason. showFingerprintPrompt gets an encrypting cipher from
 * CryptoUtil and sends it in a ShowFingerprintPrompt event. When the caller reports a failure
 * through onEncryptionFailed, the flow retries once with user authentication switched off, then
 * shows a generic error.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import com.we.weshare.R
import javax.crypto.Cipher

class PinCreationViewModel(
    private val errorHandlerService: ErrorHandler,
    private val notificationManager: SnackBarHost,
    private val pinRepository: PinRepository,
    private val cryptoUtil: CryptoUtil,
    private val pinAuthenticationReason: PinOnboardingStep,
    private val journeyErrorHandler: ErrorPredicate,
    private val sharedPreferenceService: PreferenceStore3,
    private val startRentalUseCase: StartRentalUseCase,
    private val getOnboardingFlow: OnboardingCoordinator
) : BaseViewModel2() {

    sealed class PinCreationState {
        object Idle : PinCreationState()
        object Loading : PinCreationState()
        object Reset : PinCreationState()
        data class ShowOnboarding(val onboardingVehicle: OnboardingVehicle) : PinCreationState()
        data class ShowChargingOnboarding(val onboardingVehicle: OnboardingVehicle) : PinCreationState()
        data class ShowFingerprintPrompt(val cipher: Cipher) : PinCreationState()
    }

    val pinState = EventQueue<PinCreationState>()

    val errorMessage = MutableLiveData<TextResource>()
    val pinDescription: MutableLiveData<TextResource>
    val showPinInput = MutableLiveData<Boolean>()

    val pinTitle: MutableLiveData<TextResource>

    init {
        pinDescription = MutableLiveData()

        // The when is used as a value, so it must cover every PinOnboardingStep. CREATE_PIN and
        // CREATE_SEAT_PIN share the same text.
        val descriptionId =
            when (pinAuthenticationReason) {
                PinOnboardingStep.CREATE_PIN -> R.string.create_pin
                PinOnboardingStep.RENEW_FINGERPRINT -> R.string.create_pin_description_fingerprint
                PinOnboardingStep.CREATE_SEAT_PIN -> R.string.create_pin
            }
        pinDescription.setValue(TextResource.Resource(descriptionId, emptyList()))
        showPinInput.setValue(true)

        pinTitle = MutableLiveData()
        pinTitle.setValue(TextResource.Resource(R.string.create_pin_title1, emptyList()))
    }

    val isProcessing = MutableLiveData<Boolean>()
    val isCompleted = MutableLiveData<Boolean>()

    private var pin: String? = null
    private var authRetried = false

    /**
     * Retries at most once per view model instance: the first failure disables user authentication
     * and prompts again, and the second shows R.string.error_message.
     */
    fun onEncryptionFailed(e: Exception) {
        val errorMessageId: Int
        if (authRetried) {
            AppLogger.logError(e, "Encrypting pin not possible.")
            errorMessageId = R.string.error_message
            errorMessage.setValue(TextResource.Resource(errorMessageId, emptyList()))
        } else {
            AppLogger.logError(e, "Encrypting pin with user authentication required not possible. Will retry without.")
            authRetried = true
            // Written before the retry because showFingerprintPrompt reads this key to decide
            // whether the new key needs user authentication.
            sharedPreferenceService.putBoolean("KEY_USER_AUTHENTICATION_REQUIRED", false, null)

            showFingerprintPrompt()
        }
    }

    fun showFingerprintPrompt() {
        // Defaults to true when the preference was never written, so the first attempt asks for
        // user authentication.
        val required =
            sharedPreferenceService.getBoolean("KEY_USER_AUTHENTICATION_REQUIRED", true)
        // Each call creates a new keystore key through CryptoUtil.
        pinState.value = PinCreationState.ShowFingerprintPrompt(cryptoUtil.createEncryptCipher(required))
    }

    fun resetPin() {
        // Clears the stored PIN and puts the title back to its first-step text.
        pin = null
        pinState.setValue(PinCreationState.Reset)
        pinTitle.setValue(TextResource.Resource(R.string.create_pin_title1, emptyList()))
    }
}
