package app.core

import android.net.Uri

/**
 * The [FormListener] of [BrazeInAppMessageListener]: a clicked in-app message's link that is a
 * URI opens the app on it; any other text ("null" for a message without a link) is not handled.
 */
class BrazeNavigationHelper(private val navigator: DeepLinkHandler.Navigator) : FormListener {

    override fun isValid(str: String): Boolean {
        if (Uri.parse(str).scheme == null) return false
        navigator.openDeepLink(str)
        return true
    }

    override fun onDismiss() {
    }
}
