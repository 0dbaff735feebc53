/*
 * Contract for a host that displays a given fragment and reacts to dismiss and retry requests.
 */
package app.core

import androidx.fragment.app.Fragment

interface FragmentHost {
    fun showFragment(fragment: Fragment)
    fun onDismiss()
    fun onRetry()
}
