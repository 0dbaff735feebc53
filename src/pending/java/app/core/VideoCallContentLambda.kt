/*
 * Calls activity.renderBulletPoints with the composer and the stored changed value ORed with 1,
 * ignoring the flags it receives.
 */
package app.core

import com.we.weshare.dlrevalidation.ui.videocall.DLRevalidationVideoCallActivity

class VideoCallContentLambda(
    private val activity: DLRevalidationVideoCallActivity,
    private val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        activity.renderBulletPoints(composer, changed or 1)
    }
}
