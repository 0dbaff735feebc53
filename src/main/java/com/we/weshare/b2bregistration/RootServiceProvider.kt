/*
 * Fetches the AppSession from the given component's root Koin scope on each call; passed to lazy,
 * the lookup waits until first access.
 */
package com.we.weshare.b2bregistration

import android.content.ComponentCallbacks
import app.core.AppSession
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.Qualifier

class RootServiceProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> Any?)?
) : () -> AppSession {

    override fun invoke(): AppSession = callbacks.getKoin().rootScope.get()

}
