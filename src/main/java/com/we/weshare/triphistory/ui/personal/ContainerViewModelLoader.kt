/*
 * Resolves the activity's ContainerViewModel through Koin, exposed as a no-argument function, so
 * it can serve as a lazy initializer.
 */
package com.we.weshare.triphistory.ui.personal

import androidx.lifecycle.LifecycleOwner
import app.core.ContainerViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.Qualifier

class ContainerViewModelLoader(private val owner: LifecycleOwner, qualifier: Qualifier?, parameters: (() -> Any)?) :
    () -> ContainerViewModel {
    override fun invoke(): ContainerViewModel {
        return owner.getViewModel(ContainerViewModel::class, null, null)
    }
}
