/*
 * Shows the location prompt text through the fragment's notification manager, with a settings
 * label whose action is a LocationSettingsAction bound to the same fragment.
 */
package app.core

import com.we.weshare.R
import com.we.weshare.priceestimator.results.EstimationResultsFragment

class LocationPromptDialogAction(private val fragment: EstimationResultsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.notificationManager.showMessage(
                message = fragment.getString(R.string.location_prompt_body),
                // The host's title argument is the snackbar's action label.
                title = fragment.getString(R.string.location_prompt_settings_text),
                action = LocationSettingsAction(fragment))
    }
}
