/*
 * Opens the system airplane mode settings screen when handed a ContextWrapper, starting it as a
 * new task.
 */
package app.core

import android.content.ContextWrapper
import android.content.Intent
import android.provider.Settings

internal class AirplaneModeNavigator : ContextAttacher {
    override fun attachBaseContext(contextWrapper: ContextWrapper) {
        // FLAG_ACTIVITY_NEW_TASK is set because the wrapper need not be an Activity, and Android
        // refuses to start activities from non-Activity contexts without it.
        contextWrapper.startActivity(
            Intent(
                Settings.ACTION_AIRPLANE_MODE_SETTINGS
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        )
    }
}
