package core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import shared.BottomSheetHost
import shared.SheetListener

/**
 * Gives each bottom sheet that attaches to the host's fragment manager its listener, also a sheet
 * the fragment manager restores after recreation (showFragment attaches only the ones it adds).
 */
class BackStackListener(private val listener: SheetListener) : FragmentOnAttachListener {
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is BottomSheetHost) fragment.setSheetListener(listener)
    }
}
