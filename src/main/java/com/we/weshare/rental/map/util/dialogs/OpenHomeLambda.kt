/*
 * Callback that posts JourneyUiAction.Completed to the view model's journeyEvents.
 * PromoResultObserver hands it to the credit success dialog.
 */
package com.we.weshare.rental.map.util.dialogs

import app.core.JourneyUiAction
import app.core.NoArgAction

class OpenHomeLambda(private val handler: MapDialogsHandler) : NoArgAction<Unit> {
    override fun invoke() {
        handler.viewModel.journeyEvents.post(JourneyUiAction.Completed)
    }
}
