package app.core

import android.os.Build
import androidx.biometric.BiometricManager

class BiometricAuthProvider(
    private val biometricManager: BiometricManager,
    private val pinRepository: PinRepository,
    private val cryptoUtil: CryptoUtil,
    private val updateService: UpdateService
) : ProfileSource {

    override fun observeProfile(): SingleResult<BiometricResult> {
        val biometricCapabilityFlow: MaybeValue<BiometricResult> = try {
            when {
                // A canAuthenticate result of 0 means success; decryption needs that, a stored
                // biometric PIN, and API level M or newer.
                biometricManager.canAuthenticate(255) == 0
                        && pinRepository.hasBiometricPin()
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    cryptoUtil.decrypt(pinRepository.getCipherData())
                        .let(BiometricResult::BiometricCipher)
                        .let(::JustMaybe)
                }
                else -> {
                    EmptyMaybe.INSTANCE
                }
            }
        } catch (exception: Exception) {
            pinRepository.clearBiometricPin()
            EmptyMaybe.INSTANCE
        }
        // Errors from the operational-areas check are handed to the PIN repository before reaching
        // the subscriber.
        return MaybeSingle(biometricCapabilityFlow, null)
        .flatMap { updateService.checkOperationalAreas(it) }
        .doOnError { pinRepository.onBiometricError(it) }
    }
}
