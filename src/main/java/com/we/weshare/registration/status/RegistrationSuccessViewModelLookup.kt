/*
 * Gets the ViewModelType for the given owner through Koin's getViewModel when invoked.
 */
package com.we.weshare.registration.status

import androidx.lifecycle.LifecycleOwner
import app.core.ViewModelType
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RegistrationSuccessViewModelLookup(private val owner: LifecycleOwner) : () -> ViewModelType {
    override fun invoke(): ViewModelType = owner.getViewModel()
}
