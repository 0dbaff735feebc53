/*
 * Declares the app's navigation and screen actions: opening URLs, settings, support, billing,
 * account, flows, payment and store pages. Almost every member acts on a passed Activity. One
 * member builds a PendingIntent from a Context, and one hands results back through a
 * caller-supplied launcher.
 */
package app.core

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.we.weshare.core.model.DriversLicenseType

interface ActivityNavigator2 {
    fun openUrl(activity: Activity, url: String)
    fun openPermissions(activity: Activity)

    fun openLocationSettings(activity: Activity)

    fun openCamera(activity: Activity)

    fun showTerms(activity: Activity)
    /**
     * The only member here that takes a Context instead of an Activity and returns a value.
     */
    fun buildPendingIntent(ctx: Context) : PendingIntent
    fun openNotifications(activity: Activity)

    fun openSupport(activity: Activity)
    fun openBilling(activity: Activity)
    fun openAccount(activity: Activity)
    fun sendFeedback(activity: Activity, email: String)
    fun showDisclaimer(activity: Activity)
    fun finishFlow(activity: Activity)
    /**
     * Both flags default to false, so callers may omit them.
     */
    fun startHome(activity: Activity, keepTask: Boolean = false, finishCurrent: Boolean = false)
    fun openDeepLink(activity: Activity, url: String)
    fun startVerification(activity: Activity, input: NavigationInput.Verification)
    fun startFlow(activity: Activity, input: EnterPhoneActivityInput)
    /**
     * Results come back through the given launcher, not through a return value.
     */
    fun launchForResult(activity: Activity, input: NavigationInput.ForResult, launcher: ResultLauncher<Intent>)
    fun startLicenseFlow(activity: Activity, licenseType: DriversLicenseType)
    fun setKeepScreenOn(activity: Activity, keepScreenOn: Boolean)
    fun startPayment(activity: Activity, payment: PaymentInput)
    fun openStore(activity: Activity, url: String)
    fun openWebPage(activity: Activity, url: String)
    fun openSettings(activity: Activity)
}
