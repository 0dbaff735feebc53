package shared

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Reports each slide of a host's bottom sheet as the sheet's height above its parent's bottom, and its hiding. */
class SheetCallback(private val host: BottomSheetHost) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) host.onSheetHidden()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val parent = bottomSheet.parent as? View ?: return
        host.onSheetSlide(bottomSheet, parent, parent.height - bottomSheet.top)
    }
}
