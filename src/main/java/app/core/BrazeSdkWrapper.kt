/*
 * Adapts the Appboy (Braze) SDK to the BrazeSdk interface. Each override forwards either to the
 * Appboy instance looked up from the stored context or to the in-app message manager singleton.
 * The lifecycle listener registered on the application handles sessions and in-app message
 * registration as activities change. registerInAppMessageManager2 installs the listener given to
 * the constructor on the manager before passing the activity to it, and
 * unregisterInAppMessageManager2 passes the activity back out.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.content.Context
import com.appboy.Appboy
import com.appboy.AppboyFirebaseMessagingService
import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.google.firebase.messaging.RemoteMessage

/**
 * A wrapper class of brazeSDK
 */
class BrazeSdkWrapper(
    private val context: Context,
    private val brazeInAppMessageManagerListener: IInAppMessageManagerListener
) : BrazeSdk {
    /**
     * Both flags are true, so the SDK listener handles session events and registers in-app
     * messages for every activity the application starts.
     */
    override fun registerLifecycleCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(
            AppboyLifecycleCallbackListener(
                registerInAppMessages,
                handleSessionEvents
            )
        )
    }

    override fun changeUser(userId: String) {
        Appboy.getInstance(context).changeUser(userId)
    }

    override fun ensureSubscribed() {
        inAppMessageManager.ensureSubscribedToInAppMessageEvents(context)
    }

    override fun registerInAppMessageManager2(activity: Activity) {
        // The custom listener is set before the activity is registered, so it is already in place
        // when the manager begins showing messages there.
        inAppMessageManager.setCustomInAppMessageManagerListener(brazeInAppMessageManagerListener)
        inAppMessageManager.registerInAppMessageManager(activity)
    }

    override fun unregisterInAppMessageManager2(activity: Activity) =
        inAppMessageManager.unregisterInAppMessageManager(activity)

    override fun logCustomEvent(event: AnalyticsEvent) {
        Appboy.getInstance(context).logCustomEvent(event.value)
    }

    override fun handlePushMessage(message: RemoteMessage) =
        AppboyFirebaseMessagingService.handleBrazeRemoteMessage(
            context, message
        )

    fun getInAppMessageManager(): AppboyInAppMessageManager = inAppMessageManager

    companion object {
        private const val handleSessionEvents = true
        private const val registerInAppMessages = true
        /**
         * A getter rather than a stored value, so every access calls
         * AppboyInAppMessageManager.getInstance() again.
         */
        private val inAppMessageManager: AppboyInAppMessageManager
        get() = AppboyInAppMessageManager.getInstance()
    }
}
