package app.core

import com.we.weshare.R
import com.we.weshare.rental.bottomsheet.action.RentalActionFragment

class LocationPromptAction(private val fragment: RentalActionFragment) : Function0<Unit> {

    /**
     * Shows the location prompt with a settings action; tapping it runs RentalActionLauncher for
     * the same fragment.
     */
    override fun invoke() {
        val notificationManager = fragment.messagePresenter.value
        val url =
            fragment.getString(
                R.string.location_prompt_body
            )
        val actionText =
            fragment.getString(
                R.string.location_prompt_settings_text
            )
        notificationManager.showMessage(
            message = url,
            actionText = actionText,
            onActionClick = RentalActionLauncher(fragment),
        )
    }
}
