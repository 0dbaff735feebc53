package app.core

/**
 * Members of both interfaces are forwarded to the two wrapped objects.
 */
internal class NotificationResourceWrapper(
    private val pushNotificationManager: PushNotificationManager,
    private val resourceHelper: FormattedStringProvider
) : PushNotificationManager by pushNotificationManager,
    FormattedStringProvider by resourceHelper,
    NotificationResources
