/*
 * Handles a successful video call: it first runs the view model's pending-status update, then
 * posts a Dismissed event.
 */
package app.core

import app.core.RevalidationViewModel.RevalidationEvent

class VideoCallSuccessHandler(
    private val viewModel: RevalidationViewModel
) {
    suspend fun onVideoCallSuccess() {
        viewModel.updatePendingStatus.invoke()
        viewModel.events.post(RevalidationEvent.Dismissed)
    }
}
