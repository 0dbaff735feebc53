/*
 * Obtains the BusinessProfileViewModel tied to the given lifecycle owner from Koin, always with a
 * null qualifier. It forwards the parameters function so the view model definition can receive
 * values such as a token when Koin builds it.
 */
package com.we.weshare.b2bregistration

import androidx.lifecycle.LifecycleOwner
import app.core.BusinessProfileViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class SignupViewModelProvider(
    private val owner: LifecycleOwner,
    qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> BusinessProfileViewModel {

    override fun invoke(): BusinessProfileViewModel =
        owner.getViewModel(qualifier = null, parameters = parameters)
}
