/*
 * Biometric prompt callback for a rental action fragment: errors other than cancellation emit a
 * failed authentication-required event, and success disposes the open-car work before handing the
 * crypto object to the view model in a coroutine.
 */
package app.core

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.viewModelScope
import com.we.weshare.rental.bottomsheet.action.RentalActionFragment
import kotlinx.coroutines.launch

class BiometricAuthCallback(private val fragment: RentalActionFragment) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        val viewModel = fragment.viewModel
        when (errorCode) {
            // Both kinds of cancellation come from a choice to stop, so no failure event is
            // emitted.
            BiometricPrompt.ERROR_CANCELED, BiometricPrompt.ERROR_USER_CANCELED -> {
                // Do nothing
            }

            else -> {
                viewModel.uiEvents.tryEmit(OpenCarState.AuthenticationRequired(BiometricResult.Failed))
            }
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        val viewModel = fragment.viewModel
        val authResult = result.cryptoObject
        viewModel.openCarDisposable.dispose()

        viewModel.viewModelScope.launch {
            viewModel.onBiometricSucceeded(authResult)
        }
    }
}
