package app.core

/**
 * With no option selected the price button shows its check-price text and the euro icon again;
 * with an address picked in the price estimator it shows that address with the search icon, and
 * the map its estimate (PriceEstimatorEvent.ShowEstimation).
 */
class PriceCheckHandler(private val viewModel: PriceEstimatorViewModel) : (SelectedOption) -> Unit {
    override fun invoke(option: SelectedOption) = when (option) {
        SelectedOption.None -> viewModel.resetState()
        is SelectedOption.Selected -> {
            viewModel.showSelection(option.address)
            viewModel.events.post(PriceEstimatorEvent.ShowEstimation(option.estimation))
        }
    }
}
