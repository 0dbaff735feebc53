/*
 * Handles video-call review results for the activity, where a rejection closes it and an approval
 * opens the granted feature before closing it.
 */
package app.core

import com.we.weshare.registration.status.VideoCallRequiredActivity

class VideoCallRequiredHandler(
    private val activity: VideoCallRequiredActivity
) : Function1<VideoCallState, Unit> {
    
    override fun invoke(state: VideoCallState) {
        // States other than Rejected and Approved leave the activity open.
        when (state) {
            is VideoCallState.Rejected -> activity.finish()
            is VideoCallState.Approved -> {
                // The feature is opened while the activity is still running, and only afterwards
                // is it finished.
                val service = activity.navigator.value
                service.open(activity, state.feature)
                activity.finish()
            }
        }
    }
}
