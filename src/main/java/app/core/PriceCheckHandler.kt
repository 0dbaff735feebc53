package app.core

/** With no option selected the price button shows its check-price text and the euro icon again. */
class PriceCheckHandler(private val viewModel: PriceEstimatorViewModel) : (SelectedOption) -> Unit {
    override fun invoke(option: SelectedOption) = when (option) {
        SelectedOption.None -> viewModel.resetState()
    }
}
