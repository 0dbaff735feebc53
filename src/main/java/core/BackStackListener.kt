package core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.core.HeightAware
import shared.BottomSheetHost

/**
 * Gives each bottom sheet that attaches to the host's fragment manager its listener, also a sheet
 * the fragment manager restores after recreation (showFragment attaches only the ones it adds).
 */
class BackStackListener(private val listener: MapPaddingListener) : FragmentOnAttachListener {
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is BottomSheetHost) fragment.setSheetListener(listener)
        if (fragment is HeightAware) fragment.heightListener = listener
    }
}
