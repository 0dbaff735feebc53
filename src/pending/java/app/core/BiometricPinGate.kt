package app.core

import androidx.biometric.BiometricPrompt
import io.reactivex.Observable
import app.core.Single

/**
 * [BiometricGate] that decrypts the stored PIN with the given crypto object
 * and hands the decrypted PIN on to [StartRentalUseCase].
 *
 * @see PinRepository which stores and decrypts the user's PIN
 *
 * @see StartRentalUseCase which is called with the decrypted PIN
 */
class BiometricPinGate(
    private val pinRepository: PinRepository,
    private val startRentalUseCase: StartRentalUseCase
) : BiometricGate {

    /**
     * Observable.fromCallable emits one value, so firstOrError yields the first vehicle from the
     * rental start or fails the Single if none arrives.
     */
    override fun authenticate(cryptoObject: BiometricPrompt.CryptoObject?): Single<VehicleInfo> {
        return Observable.fromCallable {
            // A null crypto object fails the Single before the PIN repository is touched.
            if (cryptoObject == null) {
                throw SecurityException("Could not retrieve cipher")
            }
            pinRepository.getDecryptedPin(cryptoObject)
        }.flatMapSingle { decryptedPin ->
            startRentalUseCase(decryptedPin)
        }.firstOrError()
    }
}
