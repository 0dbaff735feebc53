/*
 * Gets DeleteAccountViewModel through Koin's getViewModel for the given lifecycle owner,
 * forwarding the parameters definition but not the qualifier; the activity wraps this in lazy, so
 * resolution happens on first read.
 */
package com.we.weshare.profile.delete

import androidx.lifecycle.LifecycleOwner
import app.core.DeleteAccountViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DeleteAccountViewModelLookup(
    private val lifecycleOwner: LifecycleOwner,
    qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DeleteAccountViewModel {
    override fun invoke(): DeleteAccountViewModel =
        lifecycleOwner.getViewModel(DeleteAccountViewModel::class, null, parameters)
}
