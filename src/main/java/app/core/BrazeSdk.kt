package app.core

import android.app.Activity
import android.app.Application
import com.google.firebase.messaging.RemoteMessage

/**
 * The Braze SDK as the app uses it ([BrazeSdkWrapper]). It is the push service's [MessageFilter]:
 * a push that Braze handles is not the app's.
 */
interface BrazeSdk : MessageFilter {
    fun registerLifecycleCallbacks(application: Application)
    fun changeUser(userId: String)
    fun ensureSubscribed()
    fun registerInAppMessageManager2(activity: Activity)
    fun unregisterInAppMessageManager2(activity: Activity)
    fun logCustomEvent(event: AnalyticsEvent)
    fun handlePushMessage(message: RemoteMessage): Boolean

    override fun isFiltered(message: RemoteMessage) = handlePushMessage(message)
}
