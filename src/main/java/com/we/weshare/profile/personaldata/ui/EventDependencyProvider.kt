/*
 * Resolves the shared event flow from Koin's root scope each time it is invoked, for lazy
 * injection into an activity.
 */
package com.we.weshare.profile.personaldata.ui

import android.content.ComponentCallbacks
import core.EventFlow as EventDependency
import org.koin.android.ext.android.getKoin

class EventDependencyProvider(
    private val host: ComponentCallbacks
) : Function0<EventDependency> {
    override fun invoke(): EventDependency = host.getKoin().rootScope.get()
}
