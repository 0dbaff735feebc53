/*
 * Listens for a bottom sheet dialog being shown and then sets up the sheet's BottomSheetBehavior
 * using the fragment's resources.
 */
package app.core

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.we.weshare.R
import com.we.weshare.pricepackages.selector.BasePackageSelectorFragment

class BottomSheetShowListener(
    val fragment: BasePackageSelectorFragment
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
            val currentFragment: Fragment = fragment

            // Any other kind of dialog here makes the cast throw ClassCastException.
            val dialog = di as BottomSheetDialog

            var bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            // If the dialog has no design_bottom_sheet view, nothing is configured.
            if (null != bottomSheet) {
                val bottomSheetBehavior = BottomSheetBehavior.from<View>(bottomSheet)
                bottomSheetBehavior.D(false)
                // The value passed is dimen_64 converted to whole pixels for the fragment's screen
                // density.
                bottomSheetBehavior.C(
                    currentFragment.resources.getDimensionPixelOffset(R.dimen.dimen_64)
                )
                bottomSheetBehavior.G(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
}
