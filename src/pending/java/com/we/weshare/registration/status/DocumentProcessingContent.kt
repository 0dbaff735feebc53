package com.we.weshare.registration.status

import androidx.compose.runtime.Composer
import app.core.showCloseAppBar
import com.we.weshare.R

/**
 * Compose content bound to the activity. It reads activity.viewModel each time it runs, so it must
 * only be invoked after that view model can be created.
 */
class DocumentProcessingContent(private val activity: DocumentProcessingActivity) :
    (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0b1011 xor 0b0010 == 0) && composer.skipping) composer.skipToGroupEnd()
        else {
            // Closing the app bar goes through the activity's normal back handling.
            showCloseAppBar(R.string.registration_status_checking_documents_title,
                R.string.registration_status_checking_documents_message,
                { activity.onBackPressed() },
                viewModel = activity.viewModel,
                composer = composer,
                changed = 4096)
        }
    }
}
