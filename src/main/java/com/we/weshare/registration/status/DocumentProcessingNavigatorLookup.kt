/*
 * Resolves an AppSession from the Koin root scope of the given component each time it is invoked.
 */
package com.we.weshare.registration.status

import android.content.ComponentCallbacks
import app.core.AppSession
import org.koin.android.ext.android.getKoin

class DocumentProcessingNavigatorLookup(private val callbacks: ComponentCallbacks) : () -> AppSession {
    override fun invoke(): AppSession = callbacks.getKoin().rootScope.get()
}
