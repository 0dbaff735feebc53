/*
 * Lazy initializer that obtains the RegistrationMenuViewModel for the given lifecycle owner
 * through Koin, with no qualifier or parameters.
 */
package com.we.weshare.dlrevalidation.ui.permission

import androidx.lifecycle.LifecycleOwner
import app.core.RegistrationMenuViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal class ViewModelLookup(private val owner: LifecycleOwner) :
    Function0<RegistrationMenuViewModel> {

    override fun invoke(): RegistrationMenuViewModel {
        return owner.getViewModel(RegistrationMenuViewModel::class, null, null)
    }
}
