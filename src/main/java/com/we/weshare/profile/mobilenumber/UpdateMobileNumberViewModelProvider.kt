/*
 * Supplies the screen's view model as a zero-argument function for a lazy delegate, resolving it
 * through Koin for the given owner.
 */
package com.we.weshare.profile.mobilenumber

import androidx.lifecycle.LifecycleOwner
import app.core.RegistrationViewModel4
import org.koin.androidx.viewmodel.ext.android.getViewModel

class UpdateMobileNumberViewModelProvider(
        private val owner: LifecycleOwner
) : Function0<RegistrationViewModel4> {
    override fun invoke(): RegistrationViewModel4 = owner.getViewModel()
}
