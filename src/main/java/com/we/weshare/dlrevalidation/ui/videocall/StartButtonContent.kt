/*
 * Draws the whole screen by forwarding Content to the companion renderActions with the stored
 * activity.
 */
package com.we.weshare.dlrevalidation.ui.videocall

import androidx.compose.runtime.Composable

class StartButtonContent(
    private val activity: DLRevalidationVideoCallActivity
) {
    @Composable
    fun Content() {
        DLRevalidationVideoCallActivity.renderActions(activity)
    }
}
