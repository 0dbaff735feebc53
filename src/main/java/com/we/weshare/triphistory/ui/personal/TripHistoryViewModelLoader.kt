/*
 * Resolves a TripsViewModel2 in the given owner's scope through Koin, exposed as a function usable
 * as a lazy initializer.
 */
package com.we.weshare.triphistory.ui.personal

import androidx.lifecycle.LifecycleOwner
import app.core.TripsViewModel2
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.Qualifier

class TripHistoryViewModelLoader(private val owner: LifecycleOwner, qualifier: Qualifier?, parameters: (() -> Any)?) :
    () -> TripsViewModel2 {
    override fun invoke(): TripsViewModel2 {
        return owner.getViewModel(TripsViewModel2::class, null, null)
    }
}
