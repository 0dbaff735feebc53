package app.core

import android.content.SharedPreferences
import android.util.Base64
import androidx.biometric.BiometricPrompt
import com.we.weshare.account.domain.account.AccountApi
import com.we.weshare.account.domain.account.dto.PinResetRequest
import com.we.weshare.account.domain.account.dto.PinResetToken
import com.we.weshare.account.domain.account.dto.VerifyPinRequest
import com.we.weshare.http.error.PinCheckFailedException
import com.we.weshare.http.okhttp.FirebaseData
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.nio.charset.Charset
import java.security.GeneralSecurityException

/**
 * Checks the user's PIN with the account API and keeps the biometric copy of it: the PIN encrypted
 * under the fingerprint key together with the cipher's IV, plus the time of the last PIN reset
 * request per channel.
 */
class PinRepository(
    private val accountApi: AccountApi,
    private val prefs: SharedPreferences
) {

    enum class Channel { EMAIL, SMS }

    /**
     * Completes when the server accepts the PIN; a rejected PIN fails with PinCheckFailedException.
     * Like the other calls here, it runs on the io scheduler and completes on the main thread.
     */
    fun checkPin(pin: String): Completable =
        accountApi.verifyPin(FirebaseData(VerifyPinRequest(pin)))
            .flatMapCompletable {
                if (it.data) Completable.complete() else Completable.error(PinCheckFailedException())
            }
            .onMainThread()

    /** Whether the account has a PIN: a new one, or one whose PIN a reset link dropped, has none. */
    fun hasPin(): Single<Boolean> = accountApi.hasPinFunction().map { it.data }
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** Completes when the server has stored the new PIN. */
    fun createPin(pin: String): Completable = accountApi.createPinFunction(FirebaseData(pin)).ignoreElement().onMainThread()

    /**
     * Resets the PIN with the token of a PIN-reset link and drops the biometric copy of the old one;
     * the user then creates a new one. A used or unknown token fails with PinResetException
     * (toApiException).
     */
    fun resetPin(token: String): Completable = accountApi.resetPin(FirebaseData(PinResetToken(token)))
        .doOnComplete { clearBiometricPin() }
        .onErrorResumeNext { Completable.error(it.toApiException()) }
        .onMainThread()

    fun setEncryptedPin(encryptedPin: ByteArray) = putBytes(KEY_ENCRYPTED_PIN, encryptedPin)

    fun setIv(iv: ByteArray) = putBytes(KEY_IV, iv)

    fun hasBiometricPin(): Boolean = prefs.contains(KEY_ENCRYPTED_PIN) && prefs.contains(KEY_IV)

    /**
     * The IV the PIN was encrypted with, which the decrypting cipher needs.
     */
    fun getCipherData(): ByteArray = getBytes(KEY_IV)

    /**
     * Decrypts the stored PIN with the cipher the biometric prompt unlocked.
     */
    fun getDecryptedPin(cryptoObject: BiometricPrompt.CryptoObject): String {
        val cipher = cryptoObject.cipher ?: throw SecurityException("Could not retrieve cipher")
        return String(cipher.doFinal(getBytes(KEY_ENCRYPTED_PIN)), Charset.defaultCharset())
    }

    fun clearBiometricPin() {
        prefs.edit().remove(KEY_ENCRYPTED_PIN).remove(KEY_IV).apply()
    }

    /**
     * A key error (e.g. the fingerprint key was invalidated by a new enrolment) leaves a PIN copy
     * that can no longer be decrypted, so it is dropped; other errors keep it.
     */
    fun onBiometricError(error: Throwable) {
        if (error is GeneralSecurityException) clearBiometricPin()
    }

    /**
     * Asks the backend to send a PIN-reset link over [channel]; the call runs on the io scheduler
     * and completes on the main thread.
     */
    fun requestReset(channel: Channel): Completable =
        accountApi.requestPinReset(FirebaseData(PinResetRequest(channel.name))).onMainThread()

    private fun Completable.onMainThread() = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun saveRequestTime(channel: Channel, timeMillis: Long) {
        prefs.edit().putLong(KEY_REQUEST_TIME + channel.name, timeMillis).apply()
    }

    /**
     * 0 when no reset was requested on the channel.
     */
    fun lastSentTime(channel: Channel): Long = prefs.getLong(KEY_REQUEST_TIME + channel.name, 0L)

    private fun putBytes(key: String, value: ByteArray) {
        prefs.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).apply()
    }

    private fun getBytes(key: String): ByteArray =
        Base64.decode(prefs.getString(key, null) ?: throw IllegalStateException("No $key stored"), Base64.NO_WRAP)

    companion object {
        private const val KEY_ENCRYPTED_PIN = "encrypted_pin"
        private const val KEY_IV = "encrypted_pin_iv"
        private const val KEY_REQUEST_TIME = "pin_request_time_"
    }
}
