/*
 * Resolves SnackBarHost from the Koin root scope of the given component when invoked; the
 * qualifier and parameters arguments are not forwarded, and the lookup passes nulls.
 */
package com.we.weshare.profile.delete

import android.content.ComponentCallbacks
import app.core.SnackBarHost
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SnackBarDependencyLookup(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> SnackBarHost {
    override fun invoke(): SnackBarHost =
        callbacks.getKoin().rootScope.get(SnackBarHost::class, null, null)
}
