package app.core

import com.we.weshare.registration.status.DocumentProcessingActivity
import com.we.weshare.registration.status.DocumentProcessingViewModel

class DocumentProcessingEventHandler(private val activity: DocumentProcessingActivity) : (DocumentProcessingViewModel.DocumentProcessingEvent) -> Unit  {
    /**
     * Retry only finishes the activity, while Done navigates first and then finishes, so the next
     * screen starts before this one closes.
     */
    override fun invoke(event: DocumentProcessingViewModel.DocumentProcessingEvent) {
        when (event) {
            is DocumentProcessingViewModel.DocumentProcessingEvent.Retry -> activity.finish()
            is DocumentProcessingViewModel.DocumentProcessingEvent.Done -> activity.state.navigateToMain(activity).also { activity.finish() }
        }
    }
}
