/*
 * Launches from a given activity, passing along a permission request callback.
 */
package app.core

import android.app.Activity

interface ActivityLauncher {
  fun launch(activity: Activity, request: PermissionRequest.Callback)
}
