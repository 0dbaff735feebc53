/*
 * Declares the callbacks an implementer receives for an activity's start, resume, pause and
 * destroy, plus visibility and result notifications.
 */
package app.core

import android.app.Activity

interface ActivityCallbacks {

    fun onStart(activity: Activity)
    fun onDestroy(activity: Activity)
    fun onResume(activity: Activity)
    fun onPause(activity: Activity)
    fun setVisible(activity: Activity, isVisible: Boolean)
    fun onResult(activity: Activity, isVisible: Boolean?)

}
