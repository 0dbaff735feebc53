package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.we.weshare.WeshareApplication
import com.we.weshare.splash.SplashActivity

/**
 * Opens the app from a clicked push (BrazeBroadcastReceiver) through its launcher, SplashActivity,
 * which hands a deep link in the intent data to DeepLinkViewModel once the app is ready.
 */
class DeepLinkHandler {

    val navigator: Lazy<Navigator> = lazy { Navigator(WeshareApplication.getInstance()) }

    class Navigator(private val context: Context) {

        fun openApp() {
            context.startActivity(launchIntent())
        }

        fun openDeepLink(uri: String) {
            context.startActivity(launchIntent().setData(Uri.parse(uri)))
        }

        // Started from outside any activity, so the launcher gets a task of its own.
        private fun launchIntent() = Intent(context, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
