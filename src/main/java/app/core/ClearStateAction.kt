/*
 * Invoking it only tracks a SkipTap event with the NewbieCheck key through the owner's tracking
 * service.
 */
package app.core

import app.core.TrackingEvent as AnalyticsEvents

class ClearStateAction(
    private val owner: TrackingHolder
) : NoArgAction<Unit> {
    override fun invoke() {
        owner.trackingService.track(AnalyticsEvents.SkipTap, AnalyticsKeys.NewbieCheck)
    }

}
