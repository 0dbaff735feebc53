package com.we.weshare.dlrevalidation.ui.videocall

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import core.NotificationManager2

/**
 * Used as a lazy initializer. Each invoke gets NotificationManager2 from Koin's root scope, with
 * no qualifier or parameters passed.
 */
class SnackBarHostProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> NotificationManager2 {
    override fun invoke(): NotificationManager2 =
        callbacks.getKoin().rootScope.get(NotificationManager2::class, null, null)
}
