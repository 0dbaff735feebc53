/*
 * Gets DeletingAccountViewModel through Koin's getViewModel for the given lifecycle owner; neither
 * the qualifier nor the parameters are forwarded, so the view model is resolved without
 * parameters.
 */
package com.we.weshare.profile.delete

import androidx.lifecycle.LifecycleOwner
import app.core.DeletingAccountViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DeletingAccountViewModelLookup(
    private val lifecycleOwner: LifecycleOwner,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> DeletingAccountViewModel {
    override fun invoke(): DeletingAccountViewModel =
        lifecycleOwner.getViewModel(DeletingAccountViewModel::class, null, null)
}
