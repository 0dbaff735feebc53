/*
 * Callback that forwards to the held video call activity's back-press handling when invoked.
 */
package app.core

import com.we.weshare.dlrevalidation.ui.videocall.DLRevalidationVideoCallActivity

class VideoCallBackAction(
    private val activity: DLRevalidationVideoCallActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.onBackPressed()
    }
}
