package app.core

import android.content.Intent
import com.we.weshare.registration.status.DocumentProcessingActivity
import com.we.weshare.registration.status.DocumentProcessingViewModel
import com.we.weshare.registration.status.RegistrationSuccessActivity

class DocumentProcessingEventHandler(private val activity: DocumentProcessingActivity) : (DocumentProcessingViewModel.DocumentProcessingEvent) -> Unit  {
    /**
     * Retry only finishes the activity, while Done (every registration step succeeded) opens the
     * success screen first and then finishes, so the next screen starts before this one closes.
     */
    override fun invoke(event: DocumentProcessingViewModel.DocumentProcessingEvent) {
        when (event) {
            is DocumentProcessingViewModel.DocumentProcessingEvent.Retry -> activity.finish()
            is DocumentProcessingViewModel.DocumentProcessingEvent.Done -> activity.startActivity(Intent(activity, RegistrationSuccessActivity::class.java)).also { activity.finish() }
        }
    }
}
