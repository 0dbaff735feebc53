package com.we.weshare.triphistory.ui.personal

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies a fragment's host activity as the ViewModelStoreOwner, and only when invoked.
 */
class FragmentActivityOwnerProvider(private val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // The cast throws if the fragment is not attached, since activity is then null.
        return fragment.activity as ViewModelStoreOwner
    }
}
