/*
 * When a new state list is emitted, logs it and, if the card component has output data, publishes
 * that data again. Every card field and option is kept, and only the state options are rebuilt
 * from the list. If the output data is null, it does nothing beyond logging.
 */
package app.core

import com.adyen.checkout.core.log.Logger

class StatesListCollector(private val viewModel: CardComponent) {

    suspend operator fun invoke(stateList: List<*>) {
        Logger.d(TAG, "New states emitted")
        Logger.d(TAG, "States: $stateList")
        // Rebuilds the current output data with the state options taken from the emitted list
        (viewModel.getOutputData() as CardOutputData?)?.let {
            // The address, selected card index and installment option come from the current input
            // data. All other values come from the previous output.
            val inputData = viewModel.inputData
            viewModel.notifyStateChanged(
                viewModel.makeOutputData(
                    it.cardNumberState.value,
                    it.expiryDateState.value,
                    it.securityCodeState.value,
                    it.holderNameState.value,
                    it.socialSecurityNumberState.value,
                    it.kcpBirthDateOrTaxNumberState.value,
                    it.kcpCardPasswordState.value,
                    inputData.address,
                    it.isStoredPaymentMethodEnabled,
                    it.detectedCardTypes,
                    inputData.selectedCardIndex,
                    inputData.installmentOption,
                    it.countryOptions,
                    StateOptionsMapper.toStateOptions(StateOptionsMapper.toStateList(stateList), null),
                )
            )
        }
    }
}
