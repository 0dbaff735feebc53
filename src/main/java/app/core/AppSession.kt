package app.core

import android.app.Activity
import android.app.PendingIntent
import android.content.Context

/**
 * The app's session services that screens take from Koin (navigation to other screens, links).
 * Members come in with the screens that call them.
 */
interface AppSession {
    fun openHome(activity: Activity)

    fun openVehicleOnboarding(activity: Activity, vehicle: OnboardingVehicle)

    fun openChargingOnboarding(activity: Activity, vehicle: OnboardingVehicle)
    /** The intent the sign-in flow delivers its authorization response to. */
    fun completionIntent(context: Context): PendingIntent
    /** The welcome screen, where a user signs in or up (skippable: the user may go on without). */
    fun openWelcome(context: Context, skippable: Boolean, checkForPromotions: Boolean)
    /** The home screen, the map; fromRoot clears the task below it. */
    fun openMain(context: Context, fromRoot: Boolean)
    fun openMarketingActivity(activity: Activity)

    fun openAnalyticsActivity(activity: Activity)

    fun openTermsLink(activity: Activity, url: String)

    fun openPrivacyLink(activity: Activity, url: String)
    /** Ends a flow of screens (the free rides offer after sign-up): the map from the root. */
    fun finishFlow(activity: Activity)
    /** The home screen (the map); fromRoot clears the task below it. */
    fun open(activity: Activity, fromRoot: Boolean)
}
