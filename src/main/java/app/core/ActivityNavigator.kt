/*
 * Ends an activity either with a success flag and result code, or by dismissing it.
 */
package app.core

import android.app.Activity

interface ActivityNavigator {

    fun finishWithResult(activity: Activity, success: Boolean, resultCode: Int)

    fun dismiss(activity: Activity)
}
