/*
 * Callback that, when invoked, resets the handler's mobilizeStateManager. It takes no arguments
 * and returns Unit.
 */
package com.we.weshare.rental.map.util.dialogs

import app.core.NoArgAction

class ClearMobilizeStateLambda(private val handler: MapDialogsHandler) : NoArgAction<Unit> {
    override fun invoke() {
        handler.mobilizeStateManager.reset()
    }
}
