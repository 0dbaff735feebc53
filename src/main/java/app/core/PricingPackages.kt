/*
 * Draws the package selector as a Compose modal bottom sheet from
 * PackageSelectorViewModel.uiState: one row for the per-minute rate, one row per available
 * package, and a submit button. Tapping a row or its radio button writes the chosen BookingState
 * straight back into uiState. The next read of uiState.value then shows that row as selected, and
 * the button leaves submission to the view model.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.we.weshare.R

/**
 * The package selector's sheet: the minute rate and the packages on offer, one of them selected,
 * and the button that submits the selection.
 */
class PricingPackages(private val viewModel: PackageSelectorViewModel) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun BottomSheet(state: ModalBottomSheetState, navigationBarHeight: Int) {
        val uiState = viewModel.uiState.value
        // The navigation bar height arrives in pixels and is converted to dp so the sheet clears
        // it. For example, 126 px at density 3 is 42 dp, so the bottom padding becomes 58 dp.
        val bottom = with(LocalDensity.current) { navigationBarHeight.toDp() }
        ModalBottomSheetLayout(sheetState = state, sheetContent = {
            Column(Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = bottom + 16.dp)) {
                Text(stringResource(R.string.pricing_package_title))
                Option(stringResource(R.string.pricing_package_min_rate_title),
                    uiState.regularPrice.formattedPerMinute, uiState.selectedPackage is BookingState.Minutes) {
                    select(BookingState.Minutes())
                }
                // A package row is marked only when the selection is a Package with the same id.
                // While the minute rate is selected, the cast gives null and no package row is
                // marked.
                uiState.availablePackages.forEach { item ->
                    val selected = (uiState.selectedPackage as? BookingState.Package)?.pricePackageItem?.id == item.id
                    Option(item.formattedDuration, viewModel.currencyFormat.formatCurrency(item.price, item.currency), selected) {
                        select(BookingState.Package(item))
                    }
                }
                // The button is disabled while isUpdating is true, so further taps do nothing
                // until it clears.
                Button(onClick = { viewModel.submitSelectedPackage() }, enabled = !uiState.isUpdating,
                    modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(uiState.positiveCtaText))
                }
            }
        }) {}
    }

    @Composable
    private fun Option(title: String, price: String, selected: Boolean, onSelect: () -> Unit) {
        Row(Modifier.fillMaxWidth().clickable(onClick = onSelect).padding(vertical = 8.dp)) {
            RadioButton(selected = selected, onClick = onSelect)
            Text(title, Modifier.weight(1f).padding(start = 8.dp))
            Text(price)
        }
    }

    /**
     * This expects uiState to be the mutable implementation; any other type makes the cast throw
     * ClassCastException. The copy changes only selectedPackage and keeps every other field.
     */
    private fun select(booking: BookingState) {
        (viewModel.uiState as MutableObservableState<PackageSelectorViewModel.PackageSelectorState>).let {
            it.value = it.value.copy(selectedPackage = booking)
        }
    }
}
