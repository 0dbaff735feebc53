package app.core

import com.we.weshare.R
import com.we.weshare.rental.bottomsheet.action.RentalActionFragment

class LocationPromptAction(private val fragment: RentalActionFragment) : Function0<Unit> {

    /**
     * Shows the location prompt with a settings action; tapping it opens the app's settings
     * (LocationSettingsAction) for the same fragment.
     */
    override fun invoke() {
        val notificationManager = fragment.snackBarHost
        val url =
            fragment.getString(
                R.string.location_prompt_body
            )
        val actionText =
            fragment.getString(
                R.string.location_prompt_settings_text
            )
        // The host's title argument is the snackbar's action label.
        notificationManager.showMessage(
            message = url,
            title = actionText,
            action = LocationSettingsAction(fragment),
        )
    }
}
