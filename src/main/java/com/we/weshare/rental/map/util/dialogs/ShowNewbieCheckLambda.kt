package com.we.weshare.rental.map.util.dialogs

import app.core.NoArgAction

class ShowNewbieCheckLambda(private val handler: MapDialogsHandler) : NoArgAction<Unit> {
    override fun invoke() {
        // Shows nothing itself. It only marks the promotion dialog as dismissed.
        handler.viewModel.promotionService.setEnabled(true)
    }
}
