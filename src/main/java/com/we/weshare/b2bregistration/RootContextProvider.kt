/*
 * Looks up the SnackBarHost in the given component's root Koin scope each time it is invoked;
 * passed to lazy, it delays that lookup until first access.
 */
package com.we.weshare.b2bregistration

import android.content.ComponentCallbacks
import app.core.SnackBarHost
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.Qualifier

class RootContextProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> Any?)?
) : () -> SnackBarHost {

    override fun invoke(): SnackBarHost = callbacks.getKoin().rootScope.get()

}
