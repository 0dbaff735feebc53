package com.we.weshare.dlrevalidation.ui.videocall

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.core.SnackBarHost

/**
 * Used as a lazy initializer. Each invoke gets SnackBarHost from Koin's root scope, with
 * no qualifier or parameters passed.
 */
class SnackBarHostProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> SnackBarHost {
    override fun invoke(): SnackBarHost =
        callbacks.getKoin().rootScope.get(SnackBarHost::class, null, null)
}
