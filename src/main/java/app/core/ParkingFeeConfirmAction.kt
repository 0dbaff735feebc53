package app.core

/** The parking fee accepted on the estimate sheet: the reservation stands, so the sheet refreshes as after one without a fee. */
class ParkingFeeConfirmAction(private val viewModel: EstimationResultsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.priceEstimation.refresh()
    }
}
