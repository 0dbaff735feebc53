/*
 * Turns a broadcast into navigation: a "uri" extra is handed as a deep link to the navigator of a
 * lazily built DeepLinkHandler, while an intent without one opens the app only when the
 * application observer reports it is in the background.
 */
package com.we.weshare.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.AppLogger2
import app.core.DeepLinkHandler
import com.we.weshare.WeshareApplication

class BrazeBroadcastReceiver : BroadcastReceiver() {

    val deepLinkHandler = lazy { DeepLinkHandler() }

    override fun onReceive(context: Context, intent: Intent) {
        val handler = deepLinkHandler.value
        AppLogger2.log("Received intent with action %s", intent.action)
        // The deep link of a clicked Braze message comes in the "uri" extra
        val uri = intent.getStringExtra("uri")
        if (uri == null) {
            // With no link and the app in the foreground, the intent is only logged.
            if (WeshareApplication.getInstance().applicationObserver.value.inBackground) {
                handler.navigator.value.openApp()
            }
        } else {
            AppLogger2.log("braze deep link clicked %s", uri)
            handler.navigator.value.openDeepLink(uri)
        }
    }
}
