/*
 * Resolves AppSession from the Koin root scope of the given component when invoked; the qualifier
 * and parameters arguments are not forwarded, and the lookup passes nulls.
 */
package com.we.weshare.profile.delete

import android.content.ComponentCallbacks
import app.core.AppSession
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DeleteAccountTrackerLookup(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> AppSession {
    override fun invoke(): AppSession =
        callbacks.getKoin().rootScope.get(AppSession::class, null, null)
}
