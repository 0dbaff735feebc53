/*
 * Callback pair through which a listener is told that an activity has started or has stopped.
 */
package app.core

import android.app.Activity

interface ActivityLifecycleListener  {
    fun onActivityStarted(activity: Activity)
    fun onActivityStopped(activity: Activity)
}
