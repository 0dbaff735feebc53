/*
 * Lazy initializer that fetches the AppSession from the Koin root scope of the given component,
 * with no qualifier or parameters.
 */
package com.we.weshare.dlrevalidation.ui.permission

import android.content.ComponentCallbacks
import app.core.AppSession
import org.koin.android.ext.android.getKoin

internal class RootScopeLookup(private val callbacks: ComponentCallbacks) : Function0<AppSession> {

    override fun invoke(): AppSession {
        return callbacks.getKoin().rootScope.get(AppSession::class, null, null)
    }
}
