/*
 * Sets the view model's license revalidation status to pending, then posts a Dismiss action.
 */
package app.core

class IdValidationSuccessCoroutine(
    val viewModel: DriversLicenseRevalidationViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScopeHolder) {
        viewModel.updateDLRevalidationStatusToPending()
        viewModel.actions.post(DriversLicenseRevalidationViewModel.DriversLicenseAction.Dismiss)
    }
}
