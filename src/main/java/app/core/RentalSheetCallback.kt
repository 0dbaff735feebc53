/*
 * Bottom sheet callback that forwards settled sheet states to the rental container's view model
 * and realigns the fragment's layout to the sheet.
 */
package app.core

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.we.weshare.rental.bottomsheet.container.RentalContainerFragment

class RentalSheetCallback(val fragment: RentalContainerFragment) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            // The fragment's readiness flag is read at the moment of collapse, not when the
            // callback was created.
            fragment.containerViewModel.handleAction(
                RentalActionViewModel.BottomSheetAction.BottomSheetCollapsed(
                    fragment.isBottomSheetReady
                )
            )
        }
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            fragment.containerViewModel.handleAction(RentalActionViewModel.BottomSheetAction.Collapse)
        }
        // Alignment runs after the view-model action and only for expanded or collapsed; dragging
        // and settling leave the layout unchanged.
        if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
            fragment.alignWithBottomSheet(
                fragment.binding.bottomSheetConstraintLayout, fragment.binding.root
            )
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }

}
