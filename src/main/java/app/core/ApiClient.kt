package app.core

import android.content.Intent

/**
 * Posts a system notification that opens [intent] when tapped (NotificationPublisher).
 */
interface ApiClient {
    fun showNotification(
        title: CharSequence?,
        content: String?,
        intent: Intent,
        priority: Int,
        notificationId: Int?
    )
}
