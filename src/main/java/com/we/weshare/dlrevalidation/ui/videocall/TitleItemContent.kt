/*
 * Lets a lazy list item show the title by forwarding Content to the activity's companion renderer.
 */
package com.we.weshare.dlrevalidation.ui.videocall

import androidx.compose.runtime.Composable

class TitleItemContent(
    private val activity: DLRevalidationVideoCallActivity
) {
    @Composable
    fun Content() {
        DLRevalidationVideoCallActivity.renderTitle(activity)
    }
}
