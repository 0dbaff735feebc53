package app.core

class IdValidationSuccessCoroutine(
    val viewModel: DLRevalidationConfirmationViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScopeHolder) {
        // Order matters: the status is updated before the Dismiss event is posted.
        viewModel.updateDlRevalidationStatus()
        viewModel.events.post(DLRevalidationConfirmationViewModel.DriversLicenseAction.Dismiss)
    }
}
