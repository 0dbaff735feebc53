/*
 * Callback that, when invoked, calls clearOutcome on the handler's mobilizeStateManager instead of
 * reset.
 */
package com.we.weshare.rental.map.util.dialogs

import app.core.NoArgAction

class ClearMobilizeOutcomeLambda(private val handler: MapDialogsHandler) : NoArgAction<Unit> {
    override fun invoke() {
        handler.mobilizeStateManager.clearOutcome()
    }
}
