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
     * The unlocked cipher of the stored biometric PIN; else the account's PIN answer (hasPin,
     * [ResultMapper4.booleanToResult]): [BiometricResult.Failed], the start-rental step asks for
     * the PIN, or [BiometricResult.Cancelled], the account has none yet and the user creates it.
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
        return biometricCapabilityFlow.switchIfEmpty(pinRepository.hasPin().map(ResultMapper4.booleanToResult))
            .doOnError { pinRepository.onBiometricError(it) }
    }
}
