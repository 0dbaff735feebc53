package app.core

import android.app.Activity

interface TrackingService {
    fun isAvailable(): Boolean
    fun setEnabled(enabled: Boolean)

    fun setListener(listener: TrackingEvent.AppEvent)

    /**
     * screenClass and customProperties default to null and an empty map, so callers may pass only
     * the event.
     */
    fun shareWithFallback(
        event: TrackingEvent,
        screenClass: ScreenRoute? = null,
        customProperties: Map<AnalyticsParam, Any> = emptyMap()
    )

    fun shareContent(
        screen: ShareContent,
        className: ScreenRoute? = null,
        additionalParams: Map<AnalyticsParam, Any> = emptyMap()
    )

    fun setDeepLinkListener(listener: (String) -> Unit)

    fun showDialog(
        parentActivity: Activity,
        dialogContext: DialogConfig
    )

    fun logError(msg: String)

    fun logInfo(msg: String)
}
