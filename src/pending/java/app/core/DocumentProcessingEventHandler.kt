package app.core

import com.we.weshare.registration.status.DocumentProcessingActivity
import com.we.weshare.registration.status.DocumentProcessingViewModel

class DocumentProcessingEventHandler(private val activity: DocumentProcessingActivity) : (DocumentProcessingViewModel.Event) -> Unit  {
    /**
     * Close only finishes the activity, while Done navigates first and then finishes, so the next
     * screen starts before this one closes.
     */
    override fun invoke(event: DocumentProcessingViewModel.Event) {
        when (event) {
            is DocumentProcessingViewModel.Event.Close -> activity.finish()
            is DocumentProcessingViewModel.Event.Done -> activity.navigator.navigate(activity).also { activity.finish() }
        }
    }
}
