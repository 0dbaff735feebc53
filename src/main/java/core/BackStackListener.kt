package core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.core.FragmentHost

/**
 * Gives each bottom sheet that attaches to the host's fragment manager its host, also a sheet the
 * fragment manager restores after recreation (showFragment attaches only the ones it adds).
 */
class BackStackListener(private val host: FragmentHost) : FragmentOnAttachListener {
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is BottomSheetContent) fragment.attachHost(host)
    }
}
