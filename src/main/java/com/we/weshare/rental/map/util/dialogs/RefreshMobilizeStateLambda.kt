/*
 * Callback that, when invoked, calls reset on the handler's mobilizeStateManager, the same call
 * ResetMobilizeStateLambda makes.
 */
package com.we.weshare.rental.map.util.dialogs

import app.core.NoArgAction

class RefreshMobilizeStateLambda(private val handler: MapDialogsHandler) : NoArgAction<Unit> {
    override fun invoke() {
        handler.mobilizeStateManager.reset()
    }
}
