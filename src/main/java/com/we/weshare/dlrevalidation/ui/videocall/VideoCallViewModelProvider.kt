/*
 * Acts as a lazy initializer: each invoke asks Koin for a RevalidationViewModel tied to the
 * owner's lifecycle, forwarding the stored qualifier and parameters.
 */
package com.we.weshare.dlrevalidation.ui.videocall

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.LifecycleOwner
import app.core.RevalidationViewModel

class VideoCallViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> RevalidationViewModel {

    override fun invoke() = owner.getViewModel<RevalidationViewModel>(qualifier, parameters)
}
