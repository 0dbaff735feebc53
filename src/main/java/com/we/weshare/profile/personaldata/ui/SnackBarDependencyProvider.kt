/*
 * Resolves the snackbar host from Koin's root scope on each invocation, letting the activity
 * inject it lazily.
 */
package com.we.weshare.profile.personaldata.ui

import android.content.ComponentCallbacks
import app.core.SnackBarHost
import org.koin.android.ext.android.getKoin

class SnackBarDependencyProvider(
    private val host: ComponentCallbacks
) : Function0<SnackBarHost> {
    override fun invoke(): SnackBarHost = host.getKoin().rootScope.get()
}
