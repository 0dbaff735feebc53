/*
 * Callback that only tracks OutageDialogueGotItTap under the OutageDialogue key through the
 * handler's trackingService. It neither navigates nor touches any dialog.
 */
package com.we.weshare.rental.map.util.dialogs

import app.core.NoArgAction
import app.core.AnalyticsKeys
import app.core.TrackingEvent

class TrackEventLambda(private val handler: MapDialogsHandler) : NoArgAction<Unit> {
    override fun invoke() {
        handler.trackingService.track(
            TrackingEvent.OutageDialogueGotItTap,
            AnalyticsKeys.OutageDialogue
        )
    }
}
