/*
 * On each configuration change, calls onWindowLayoutChanged on the consumer held in
 * sidecarCompat.e, passing the activity and sidecarCompat.g(activity). When e is null, nothing is
 * sent. Low-memory callbacks do nothing.
 */
package app.core

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.res.Configuration

import androidx.window.layout.SidecarCompat

internal class SidecarConfigListener(
    private val sidecarCompat: SidecarCompat,
    private val activity: Activity
) : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
        sidecarCompat.e?.let { consumer ->
            consumer.onWindowLayoutChanged(activity, sidecarCompat.g(activity))
        }
    }

    override fun onLowMemory() {
        // intentional no-op
    }
}
