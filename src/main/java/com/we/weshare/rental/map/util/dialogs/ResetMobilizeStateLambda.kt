/*
 * Callback that, when invoked, calls reset on the handler's mobilizeStateManager.
 */
package com.we.weshare.rental.map.util.dialogs

import app.core.NoArgAction

class ResetMobilizeStateLambda(private val handler: MapDialogsHandler) : NoArgAction<Unit> {
    override fun invoke() {
        handler.mobilizeStateManager.reset()
    }
}
