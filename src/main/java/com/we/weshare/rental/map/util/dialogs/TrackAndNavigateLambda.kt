/*
 * Callback that opens help on the OwnerDialogObserver's activity and then tracks
 * OutageDialogueNeedHelpTap under the OutageDialogue key.
 */
package com.we.weshare.rental.map.util.dialogs

import app.core.NoArgAction
import app.core.AnalyticsKeys
import app.core.TrackingEvent

class TrackAndNavigateLambda(
    private val handler: MapDialogsHandler,
    private val ownerObserver: MapDialogsHandler.OwnerDialogObserver
) : NoArgAction<Unit> {
    override fun invoke() {
        // Navigation runs before tracking, so if openHelp throws, no event is recorded.
        handler.navigationController.openHelp(
            ownerObserver.activity
        )
        handler.trackingService.track(
            TrackingEvent.OutageDialogueNeedHelpTap,
            AnalyticsKeys.OutageDialogue
        )
    }
}
