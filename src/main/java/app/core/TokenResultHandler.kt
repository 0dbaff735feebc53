/*
 * Forwards a biometric result to the view model as an AuthenticationRequired event on uiEvents.
 */
package app.core

class TokenResultHandler(private val viewModel: OpenCarViewModel) :
    (BiometricResult) -> Unit {

    override fun invoke(result: BiometricResult) {

        viewModel.uiEvents.value = OpenCarViewModel.OpenCarState.AuthenticationRequired(result)
    }
}
