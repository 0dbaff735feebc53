package com.we.weshare.rental.map.util.dialogs

import app.core.NoArgAction

class ShowNewbieCheckLambda(private val handler: MapDialogsHandler) : NoArgAction<Unit> {
    override fun invoke() {
        // Shows nothing itself. It only marks the promotion as dismissed.
        handler.viewModel.promotionService.markDismissed(true)
    }
}
