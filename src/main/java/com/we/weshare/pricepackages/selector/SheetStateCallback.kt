package com.we.weshare.pricepackages.selector

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import kotlinx.coroutines.launch

// Closes the fragment instead of letting the sheet settle half expanded
@OptIn(ExperimentalMaterialApi::class)
class SheetStateCallback(val fragment: ChoosePackageFragment) : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(sheetState: ModalBottomSheetValue): Boolean {
        if (sheetState == ModalBottomSheetValue.HalfExpanded) {
            // hide suspends until the sheet is hidden, so the back stack pops only after that.
            fragment.coroutineScope.launch {
                fragment.bottomSheetState.hide()
                fragment.requireActivity().supportFragmentManager.popBackStack()
            }
        }
        // Closed by the user (its scrim, a swipe down), the sheet goes from the back stack too.
        if (sheetState == ModalBottomSheetValue.Hidden) fragment.requireActivity().supportFragmentManager.popBackStack()
        // Returning false vetoes half expansion. Every other state is accepted.
        return sheetState != ModalBottomSheetValue.HalfExpanded
    }
}
