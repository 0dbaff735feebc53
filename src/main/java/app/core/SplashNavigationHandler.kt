package app.core

import androidx.appcompat.app.AlertDialog
import app.core.DeepLinkViewModel.DeepLinkEvent
import com.we.weshare.splash.SplashActivity

/**
 * Turns the splash's deep-link events into screens: a user who must sign in first (or starts the
 * app for the first time) goes to the welcome screen; a plain start or a link that leads home
 * goes to the map.
 */
class SplashNavigationHandler(private val activity: SplashActivity) : (DeepLinkEvent) -> Unit {

    override fun invoke(event: DeepLinkEvent) {
        when (event) {
            DeepLinkEvent.ShowMaintenance -> {
                activity.settingsStore.openWelcome(activity, skippable = true, checkForPromotions = true)
                activity.finish()
            }
            DeepLinkEvent.ShowLinkError, DeepLinkEvent.NavigateHome -> {
                activity.settingsStore.openMain(activity, true)
                activity.finish()
            }
            // The PIN reset link failed: its dialog, then home.
            is DeepLinkEvent.ShowPinResetDialog -> AlertDialog.Builder(activity)
                .setTitle(event.title)
                .setMessage(event.message)
                .setCancelable(false)
                .setPositiveButton(event.button) { _, _ ->
                    activity.settingsStore.openMain(activity, true)
                    activity.finish()
                }
                .show()
            is DeepLinkEvent.StartB2bSignup -> {
                activity.settingsStore.openB2bSignup(activity, event.token)
                activity.finish()
            }
            DeepLinkEvent.NavigateRedeem -> {
                activity.settingsStore.openRedeemPromo(activity)
                activity.finish()
            }
            DeepLinkEvent.NavigateReferFriend -> {
                activity.settingsStore.openFreeRides(activity)
                activity.finish()
            }
            // The registration screen joins with its part.
            else -> Unit
        }
    }
}
