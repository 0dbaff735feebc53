/*
 * A no-argument function object. When invoked, it shows the dirty-car snackbar message and records
 * an OK-tap tracking event for the cleaning prompt, tagged with the user id and the vehicle id,
 * which may be null.
 */
package app.core

import com.we.weshare.R

class DirtySnackbarAction(private val tracker: AccountContext, private val vehicleId: String?) : () -> Unit {
    override fun invoke() {
        tracker.notificationManager.showFormattedMessage(R.string.car_cleanliness_dialog_snackbar_dirty)
        tracker.trackingService.track(
            TrackingEvent.OkTap,
            ScreenRoute.CleaningPrompt,
            mapOf(TrackingProperty.UserId to tracker.accountService.userId(), TrackingProperty.VehicleId to vehicleId)
        )
    }
}
