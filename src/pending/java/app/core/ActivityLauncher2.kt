/*
 * Contract for launching a payment app or a web redirect from an Activity, with the result Intent
 * sent to a callback. It also covers finishing or cancelling a redirect and passing redirect
 * parameters keyed by vehicle side.
 */
package app.core

import android.app.Activity
import android.content.Intent
import android.net.Uri

interface ActivityLauncher2 {
    fun launchPaymentApp(activity: Activity, resultCallback: ResultCallback<Intent?>)
    fun launchWebRedirect(
        activity: Activity,
        uri: Uri,
        result: CollectDamageResult,
        damageSide: VehiclePosition,
        resultCallback: ResultCallback<Intent?>
    )

    fun finishRedirect(activity: Activity)
    fun cancelRedirect(activity: Activity)
    fun sendRedirectParams(
        activity: Activity,
        redirectParams: HashMap<VehiclePosition, String?>,
        result: CollectDamageResult?
    )
}
