/*
 * Lets a lazy list item show the description by forwarding Content to the activity's companion
 * renderer.
 */
package com.we.weshare.dlrevalidation.ui.videocall

import androidx.compose.runtime.Composable

class DescriptionItemContent(
    private val activity: DLRevalidationVideoCallActivity
) {
    @Composable
    fun Content() {
        DLRevalidationVideoCallActivity.renderDescription(activity)
    }
}
