/*
 * Runs as a no-argument action using the host's services. It shows the dirty-car message, then
 * tracks a tap event tagged with the current user id and this vehicle id.
 */
package app.core

import com.we.weshare.R

class MarkDirtyAction(val host: AccountContext, val vehicleId: String) : NoArgAction<Unit> {
    override fun invoke() {
        with(host) {
            notificationManager.showFormattedMessage(R.string.car_cleanliness_dialog_snackbar_dirty)
            trackingService.track(TrackingEvent.BadTap, AnalyticsKeys.CleaningPrompt, mapOf(
                AnalyticsParam.UserId to accountService.getUserId(),
                AnalyticsParam.VehicleId to vehicleId)
            )
        }
    }

}
