/*
 * Resolves a TrackingService from the Koin root scope of the given component on every invocation.
 */
package com.we.weshare.registration.status

import android.content.ComponentCallbacks
import app.core.TrackingService
import org.koin.android.ext.android.getKoin

class DocumentProcessingTrackingLookup(private val callbacks: ComponentCallbacks) : () -> TrackingService {
    override fun invoke(): TrackingService = callbacks.getKoin().rootScope.get()
}
