/*
 * Builds a BiometricPrompt on the activity, with its callbacks run on the activity's main thread
 * executor. It titles the prompt with the unlock text, adds a cancel button, and authenticates
 * with the given cipher wrapped as the crypto object.
 */
package app.core

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.we.weshare.R
import javax.crypto.Cipher

/**
 * Shows the system fingerprint prompt for a cipher on the given screen and reports to the screen's
 * [Callback]: the unlocked cipher, or the prompt's error code.
 */
class BiometricAuthenticator(private val activity: FragmentActivity) {

    interface Callback {
        fun onAuthError(errorCode: Int)

        fun onAuthSucceeded(cipher: Cipher)
    }

    fun showPrompt(cipher: Cipher, callback: Callback) {
        val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    // The error text is dropped, and only the code reaches the callback.
                    callback.onAuthError(errorCode)
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    val unlocked = result.cryptoObject?.cipher
                    // A success whose result carries no cipher is reported as ERROR_VENDOR, so the
                    // caller only ever receives a cipher the prompt unlocked.
                    if (unlocked != null) callback.onAuthSucceeded(unlocked)
                    else callback.onAuthError(BiometricPrompt.ERROR_VENDOR)
                }
            })
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.unlock_fingerprint_title))
            .setNegativeButtonText(activity.getString(R.string.cancel))
            .build()
        prompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
    }
}
