/*
 * Callback that asks the handler's navigationController to navigate after a dialog, using the
 * activity held by the given UpdateDialogObserver.
 */
package com.we.weshare.rental.map.util.dialogs

import app.core.NoArgAction

class NavigateAfterDialogLambda(
    private val handler: MapDialogsHandler,
    private val clearMobilizeState: MapDialogsHandler.UpdateDialogObserver
) : NoArgAction<Unit> {
    override fun invoke() {
        handler.navigationController.navigateAfterDialog(
            clearMobilizeState.activity
        )
    }
}
