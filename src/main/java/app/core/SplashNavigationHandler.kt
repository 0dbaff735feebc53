package app.core

import androidx.appcompat.app.AlertDialog
import app.core.DeepLinkViewModel.DeepLinkEvent
import com.we.weshare.splash.SplashActivity

/**
 * Turns the splash's deep-link events into screens: a user who must sign in first (or starts the
 * app for the first time) goes to the welcome screen; a plain start or a link that leads home
 * goes to the map; the redeem, refer-a-friend and marketing links open their screens over it.
 */
class SplashNavigationHandler(private val activity: SplashActivity) : (DeepLinkEvent) -> Unit {

    override fun invoke(event: DeepLinkEvent) {
        when (event) {
            DeepLinkEvent.ShowMaintenance -> {
                activity.settingsStore.openWelcome(activity, skippable = true, checkForPromotions = true)
                activity.finish()
            }
            // A signed-in user's registration goes on from the map's menu (its user-creation,
            // identity and payment items); a link that failed or that the account can't use goes home.
            DeepLinkEvent.ShowLinkError, DeepLinkEvent.NavigateHome, DeepLinkEvent.NavigateRegistration,
            DeepLinkEvent.ShowError, DeepLinkEvent.ShowUnsupportedLink -> {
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
            // The redeem, refer-a-friend and marketing consent screens open over the map, so Back
            // leads there.
            DeepLinkEvent.NavigateRedeem -> {
                activity.settingsStore.openMain(activity, true)
                activity.settingsStore.openRedeemPromo(activity)
                activity.finish()
            }
            DeepLinkEvent.NavigateMarketing -> {
                activity.settingsStore.openMain(activity, true)
                activity.settingsStore.openMarketingActivity(activity)
                activity.finish()
            }
            DeepLinkEvent.NavigateReferFriend -> {
                activity.settingsStore.openMain(activity, true)
                activity.settingsStore.openFreeRides(activity)
                activity.finish()
            }
        }
    }
}
