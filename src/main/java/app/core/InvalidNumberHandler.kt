/*
 * On any error, clears the registration view model's loading flag and then shows the
 * invalid-number error state.
 */
package app.core

import com.we.weshare.R

class InvalidNumberHandler(val viewModel: RegistrationViewModel4) : Function1<Throwable, Unit> {
  override fun invoke(error: Throwable) {
    viewModel.isLoading.value = false
    viewModel.stateData.value = RegistrationViewModel4.ViewState.Error(R.string.settings_edit_number_number_invalid)
  }
}
