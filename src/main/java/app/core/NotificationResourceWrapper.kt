/*
 * Combines an ApiClient and a FormattedStringProvider by delegation into one ComponentHandle
 * object.
 */
package app.core

internal class NotificationResourceWrapper(
    private val pushNotificationManager: ApiClient,
    private val resourceHelper: FormattedStringProvider
) : ApiClient by pushNotificationManager,
    FormattedStringProvider by resourceHelper,
    ComponentHandle
