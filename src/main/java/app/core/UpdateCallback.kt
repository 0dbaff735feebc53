package app.core

/**
 * Takes the app's FCM token to the backend (NotificationTokenRegistrar): [onMessage] with a new
 * token, [onComplete] to fetch the current one and send it.
 */
interface UpdateCallback {
    fun onMessage(fcmToken: String)
    fun onComplete()
}
