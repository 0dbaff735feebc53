package app.core

import com.google.firebase.messaging.RemoteMessage

/** True for a push that another handler (Braze) takes, which the app then drops. */
interface MessageFilter {
    fun isFiltered(message: RemoteMessage): Boolean
}
