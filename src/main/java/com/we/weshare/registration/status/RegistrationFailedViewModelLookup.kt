/*
 * Gets the RegistrationFailedViewModel from app.core for the given owner through Koin's
 * getViewModel each time it is invoked.
 */
package com.we.weshare.registration.status

import androidx.lifecycle.LifecycleOwner
import app.core.RegistrationFailedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RegistrationFailedViewModelLookup(private val owner: LifecycleOwner) : () -> RegistrationFailedViewModel {
    override fun invoke(): RegistrationFailedViewModel = owner.getViewModel()
}
