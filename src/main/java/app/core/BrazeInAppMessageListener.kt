/*
 * Routes taps on in-app messages and their buttons to the injected FormListener by passing the
 * tapped URI as text to isValid, then closes the message through the supplied closer. Every
 * message is displayed at once, and the view-lifecycle and dismissal callbacks do nothing.
 */
package app.core

import android.view.View
import com.appboy.models.IInAppMessage
import com.appboy.models.MessageButton
import com.appboy.ui.inappmessage.InAppMessageCloser
import com.appboy.ui.inappmessage.InAppMessageOperation
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener

class BrazeInAppMessageListener(val brazeNavigationHelper: FormListener) : IInAppMessageManagerListener {

    override fun onInAppMessageClicked(inAppMessage: IInAppMessage?, closer: InAppMessageCloser?): Boolean {
        // A null message or null uri still reaches isValid as the text "null", because toString on
        // a null receiver yields that string.
        brazeNavigationHelper.isValid(inAppMessage?.uri.toString())
        closer?.close(false)
        // Returns true whatever isValid answered, unlike the button handler below.
        return true
    }

    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage?): InAppMessageOperation {
        return InAppMessageOperation.DISPLAY_NOW
    }

    override fun onInAppMessageReceived(inAppMessage: IInAppMessage?): Boolean {
        return false
    }

    override fun onInAppMessageButtonClicked(inAppMessage: IInAppMessage?, messageButton: MessageButton?, closer: InAppMessageCloser?): Boolean {
        val handled = brazeNavigationHelper.isValid(messageButton?.uri.toString())
        closer?.close(false)
        // Passes on isValid's verdict instead of a fixed value.
        return handled
    }

    override fun beforeInAppMessageViewOpened(inAppMessageView: View?, inAppMessage: IInAppMessage?) {

    }

    override fun afterInAppMessageViewOpened(inAppMessageView: View?, inAppMessage: IInAppMessage?) {

    }

    override fun onInAppMessageDismissed(inAppMessage: IInAppMessage?) {

    }

    override fun beforeInAppMessageViewClosed(inAppMessageView: View?, inAppMessage: IInAppMessage?) {

    }

    override fun afterInAppMessageViewClosed(inAppMessage: IInAppMessage?) {

    }
}
