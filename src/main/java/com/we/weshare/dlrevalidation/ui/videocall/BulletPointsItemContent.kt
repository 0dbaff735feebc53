/*
 * Lets a lazy list item show the bullet points by forwarding Content to the activity's companion
 * renderer.
 */
package com.we.weshare.dlrevalidation.ui.videocall

import androidx.compose.runtime.Composable

class BulletPointsItemContent(
    private val activity: DLRevalidationVideoCallActivity
) {
    @Composable
    fun Content() {
        DLRevalidationVideoCallActivity.renderBulletPoints(activity)
    }
}
