/*
 * Resolves the app session from Koin's root scope on each invocation, so the activity obtains it
 * lazily.
 */
package com.we.weshare.profile.personaldata.ui

import android.content.ComponentCallbacks
import app.core.AppSession
import org.koin.android.ext.android.getKoin

class PersonalDataScopeProvider(
    private val host: ComponentCallbacks
) : Function0<AppSession> {
    override fun invoke(): AppSession = host.getKoin().rootScope.get()
}
