/*
 * Resolves a TripsViewModel2 from the ViewModelStore of the owner that ownerProvider returns. This
 * lets a fragment share the instance its host holds.
 */
package com.we.weshare.triphistory.ui.personal

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.core.TripsViewModel2
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.qualifier.Qualifier

class SharedTripHistoryViewModelLoader(
    private val fragment: Fragment,
    qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    parameters: (() -> Any)?
) : () -> TripsViewModel2 {
    override fun invoke(): TripsViewModel2 {
        // The owner is fetched only here, so the provider runs when the view model is first
        // requested.
        return fragment.getSharedViewModel(TripsViewModel2::class, null, ownerProvider, null)
    }
}
