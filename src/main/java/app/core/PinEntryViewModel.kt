/*
 * Drives a four-digit PIN screen whose action depends on pinAuthenticationReason: it checks the
 * PIN before fingerprint unlock is enabled, creates a new PIN, or starts a booked rental. Results
 * reach the view through the LiveData fields and the one-shot navigationEvents. Every request
 * failure goes through onPinError, which restores PIN entry and chooses between an inline message
 * and an error event. In the fingerprint flow, pendingPin keeps the checked PIN so that
 * onEncryptionError can resubmit it once, after storing a preference that showFingerprintPrompt
 * reads when it builds the cipher.
 */
package app.core

import androidx.biometric.BiometricManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

import com.we.weshare.R
import com.we.weshare.http.error.NoNetworkException
import com.we.weshare.http.error.PinCheckFailedException

import javax.crypto.Cipher
import kotlin.coroutines.cancellation.CancellationException

open class PinEntryViewModel(
    val errorHandlerService: ErrorHandler,
    val notificationManager: SnackBarHost,
    val networkService: BooleanStateSource,
    val pinRepository: PinRepository,
    val featureConfigService: FeatureConfigService,
    val biometricManager: BiometricManager?,
    val cryptoUtil: CryptoUtil,
    val pinAuthenticationReason: PinOnboardingStep,
    val sharedPreferenceService: SharedPreferenceService,
    val journeyErrorHandler: ErrorPredicate,
    val startRentalUseCase: StartRentalUseCase,
    val getOnboardingFlow: OnboardingCoordinator
) : BaseViewModel2() {

    val errorVisible = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val pinVisible = MutableLiveData<Boolean>().apply { value = true }
    val messageResource = MutableLiveData<TextResource>()
    val navigationEvents = LiveEvent<PinEvent>()

    /**
     * True whenever messageResource holds a non-null text, and recomputed on each change of it.
     */
    val isMessageVisible: LiveData<Boolean> = Transformations.map(messageResource) { it != null }

    /**
     * Holds a PIN only after checkPin has succeeded in the fingerprint flow; onEncryptionError
     * dereferences it with !!, so it must be set before that call.
     */
    var pendingPin: String? = null

    // Set to true, when a second attempt is made to enter the pin without the user authentication
    // required constraint.
    var userAuthRetried: Boolean = false

    /**
     * True while a create or rental request is running; the success paths and onPinError set it
     * back to false.
     */
    var submitting: Boolean = false

    init {
        // Only a regained connection changes the state, by hiding the error; losing the connection
        // leaves errorVisible as it is.
        addDisposable(networkService.enabledFlow().subscribeBy(onNext = { isConnected -> if (isConnected) errorVisible.value = false }))
    }

    /**
     * On the first cipher failure the PIN is resubmitted without the authentication requirement;
     * on a second failure only a generic message is shown.
     */
    fun onEncryptionError(exception: Exception) {
        if (userAuthRetried) {
            AppLogger2.error(exception, "Encrypting pin not possible.")
            messageResource.value = TextResource.Resource(R.string.error_message, emptyList())
        } else {
            AppLogger2.error(exception, "Encrypting pin with user authentication required not possible. Will retry without.")
            // Retry once with a key that does not require user authentication
            userAuthRetried = true
            // Must be written before the resubmission, because showFingerprintPrompt reads this
            // key to choose the cipher.
            sharedPreferenceService.putBoolean("KEY_USER_AUTHENTICATION_REQUIRED", false, null)
            // In the fingerprint flow this runs checkPin again with the stored PIN, and a
            // successful check leads to a new prompt.
            submitPin(pendingPin!!)
        }
    }

    /**
     * A failed check shows pin_error and is passed to errorHandlerService; no network shows an
     * inline message only; any other error shows a snackbar unless journeyErrorHandler deems it
     * recoverable, then emits PinEvent.Error.
     */
    fun onPinError(error: Throwable) {
        submitting = false
        loading.value = false
        pinVisible.value = true
        if (error is PinCheckFailedException) {
            errorVisible.value = true
            messageResource.value = TextResource.Resource(R.string.pin_error, emptyList())
            errorHandlerService.handle(error)
        } else if (error is NoNetworkException) {
            errorVisible.value = true
            messageResource.value = TextResource.Resource(R.string.no_network_connection, emptyList())
        } else {
            if (!journeyErrorHandler.isRecoverable(error)) {
                notificationManager.showError(error)
            }
            navigationEvents.value = PinEvent.Error
        }
    }

    open fun submitPin(pin: String) {
        // We only start sending the PIN when we know it is valid
        if (pin.length != 4) return

        // Enabling fingerprint only checks the PIN with the server and then offers the prompt; the
        // other reasons run inside a coroutine.
        if (pinAuthenticationReason == PinOnboardingStep.ENABLE_FINGERPRINT) {
            // Cleared first so that a failed check cannot leave an earlier PIN behind for
            // onEncryptionError.
            pendingPin = null
            loading.value = true
            pinVisible.value = false


            addDisposable(
                pinRepository.checkPin(pin)
                    .subscribe({
                        pendingPin = pin
                        loading.value = false
                        if (canAuthenticate()) showFingerprintPrompt() else navigationEvents.value = PinEvent.Close
                    }, { onPinError(it) })
            )
        } else {
            // The coroutine is needed for awaiting the rental start; the create branch still
            // reports through its Rx subscription.
            viewModelScope.launch {
                submitting = true
                loading.value = true
                if (pinAuthenticationReason == PinOnboardingStep.CREATE_PIN) {
                    addDisposable(
                        pinRepository.createPin(pin)
                            .subscribe({ onPinCreated(pin) }, { onPinError(it) })
                    )
                } else if (pinAuthenticationReason == PinOnboardingStep.START_RENTAL) {
                    // The booked journey starts with the PIN; the vehicle's onboarding follows where
                    // it is due, else the screen closes with its result.
                    try {
                        // Suspends until the rental start emits the vehicle, and any error it
                        // raises is caught below.
                        val vehicle = startRentalUseCase(pin).await()
                        val onboardingStatus = getOnboardingFlow(vehicle)
                        submitting = false
                        loading.value = false
                        // Exhaustive over the onboarding states: vehicle onboarding, then the
                        // charging bonus, otherwise the screen closes.
                        navigationEvents.value = when (onboardingStatus) {
                            is OnboardingState.VehicleOnboarding -> PinEvent.StartVehicleOnboarding(onboardingStatus.vehicle)
                            is OnboardingState.ChargingBonusOnboarding -> PinEvent.StartChargingOnboarding(onboardingStatus.vehicle)
                            OnboardingState.OnboardingDone -> PinEvent.Close
                        }
                    } catch (e: CancellationException) {
                        // Rethrown so that cancelling viewModelScope is not shown to the user as a
                        // PIN failure.
                        throw e
                    } catch (t: Throwable) {
                        onPinError(t)
                    }
                }
            }
        }
    }

    /**
     * A created PIN is offered for fingerprint unlock where the device can authenticate; otherwise
     * the screen closes with its result.
     */
    private fun onPinCreated(pin: String) {
        submitting = false
        loading.value = false
        if (canAuthenticate()) {
            // Hands the new PIN to the fingerprint setup, with onboarding already marked done.
            navigationEvents.value = PinEvent.StartEnableFingerprint(pin, OnboardingState.OnboardingDone)
        } else {
            navigationEvents.value = PinEvent.Close
        }
    }

    /**
     * A missing biometric manager counts as being unable to authenticate.
     */
    private fun canAuthenticate() = biometricManager?.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

    /** The cipher follows the stored choice, which onEncryptionError turns off after a failure. */
    private fun showFingerprintPrompt() {
        // Defaults to true until onEncryptionError stores false.
        val userAuthenticationRequired = sharedPreferenceService.getBoolean("KEY_USER_AUTHENTICATION_REQUIRED", true)
        navigationEvents.value = PinEvent.ShowFingerprintPrompt(cryptoUtil.createEncryptCipher(userAuthenticationRequired))
    }

    sealed class PinEvent {
        object Close : PinEvent()

        object Finish : PinEvent()

        object Error : PinEvent()

        data class ShowFingerprintPrompt(val cipher: Cipher) : PinEvent()

        data class StartEnableFingerprint(val pin: String, val onboardingFlow: OnboardingFlow) : PinEvent()

        data class StartVehicleOnboarding(val onboardingVehicle: OnboardingVehicle) : PinEvent()

        data class StartChargingOnboarding(val onboardingVehicle: OnboardingVehicle) : PinEvent()
    }
}
