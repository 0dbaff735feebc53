package app.core

import android.content.Context
import app.core.DialogAction.DialogActionForResource
import app.core.DialogOptions.DialogOptionsForResource
import com.we.weshare.R

/**
 * The map's car cleanliness helper (the handler's carCleanlinessDialogHelper): asks at a trip's
 * start whether the car is clean; its actions (MarkDirtyAction) read the account, tracking and
 * snackbar services.
 */
open class AccountContext(
    val accountService: AccountService,
    val trackingService: TrackingService,
    val notificationManager: SnackBarHost
) {
    /** Clean tracks a good tap with the user's and the vehicle's id; dirty runs MarkDirtyAction. */
    fun showDialog(context: Context, vehicleId: String) {
        AlertDialogFactory.create(context,
            DialogOptionsForResource(R.string.car_cleanliness_dialog_title, R.string.car_cleanliness_dialog_message),
            DialogActionForResource(titleRes = R.string.car_cleanliness_dialog_clean, action = {
                trackingService.track(TrackingEvent.GoodTap, AnalyticsKeys.CleaningPrompt, mapOf(
                    AnalyticsParam.UserId to accountService.getUserId(), AnalyticsParam.VehicleId to vehicleId))
            }),
            DialogActionForResource(titleRes = R.string.car_cleanliness_dialog_dirty, action = MarkDirtyAction(this, vehicleId))
        ).show()
    }
}
