/*
 * Acts as a lazy initializer: each invoke fetches AppSession from Koin's root scope through the
 * callbacks, with a null qualifier and null parameters.
 */
package com.we.weshare.dlrevalidation.ui.videocall

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.core.AppSession

class SessionServiceProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> AppSession {
    override fun invoke(): AppSession = callbacks.getKoin().rootScope.get(AppSession::class, null, null)
}
