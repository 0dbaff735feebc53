package app.core

import android.os.Build
import androidx.biometric.BiometricManager
import io.reactivex.Maybe

class BiometricAuthProvider(
    private val biometricManager: BiometricManager,
    private val pinRepository: PinRepository,
    private val cryptoUtil: CryptoUtil,
) : ProfileSource {

    /**
     * The unlocked cipher of the stored biometric PIN, else [BiometricResult.Cancelled]: the
     * start-rental step then asks for the PIN.
     */
    override fun observeProfile(): Single<BiometricResult> {
        val biometricCapabilityFlow: Maybe<BiometricResult> = try {
            when {
                // A canAuthenticate result of 0 means success; decryption needs that, a stored
                // biometric PIN, and API level M or newer.
                biometricManager.canAuthenticate(255) == 0
                        && pinRepository.hasBiometricPin()
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    cryptoUtil.decrypt(pinRepository.getCipherData())
                        .let(BiometricResult::Biometric)
                        .let { Maybe.just(it) }
                }
                else -> {
                    Maybe.empty()
                }
            }
        } catch (exception: Exception) {
            pinRepository.clearBiometricPin()
            Maybe.empty()
        }
        return biometricCapabilityFlow.toSingle(BiometricResult.Cancelled)
            .doOnError { pinRepository.onBiometricError(it) }
    }
}
