/*
 * Tracks the newcomer-check tap first and only then runs the confirmation callback.
 */
package app.core

import app.core.TrackingEvent as AnalyticsEvents

class TrackAndInvoke(val screen: TrackingHolder, val onConfirmed: () -> Unit) : NoArgAction<Unit> {
    override fun invoke() {
        screen.trackingService.track(AnalyticsEvents.NewToCarsharingTap, AnalyticsKeys.NewbieCheck)
        onConfirmed()
    }
}
