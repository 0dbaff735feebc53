package app.core

/** Once the location permission is granted, the estimate sheet's reserve runs again. */
class PermissionGrantedAction(private val viewModel: EstimationResultsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.reserve.onReserveClicked()
    }
}
