/*
 * Sets specialZoneVisible true only when the sheet is visible and the uiState given at
 * construction is Selected. Any other combination sets it false.
 */
package app.core

import com.we.weshare.rental.bottomsheet.info.RentalInfoViewModel

class InfoSheetVisibilityCallback(
    private val uiState: RentalInfoState,
    private val viewModel: RentalInfoViewModel,
) : (Boolean) -> Unit {

    override fun invoke(isVisible: Boolean) {
        if (isVisible && uiState is RentalInfoState.Selected) {
            viewModel.specialZoneVisible.value = true
        } else {
            viewModel.specialZoneVisible.value = false
        }
    }
}
