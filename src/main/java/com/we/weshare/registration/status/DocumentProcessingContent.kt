/*
 * Renders the document-checking status screen through showCloseAppBar, whose close action routes
 * to the activity's back handling, with the activity's view model passed along.
 */
package com.we.weshare.registration.status

import androidx.compose.runtime.Composable
import app.core.showCloseAppBar
import com.we.weshare.R

class DocumentProcessingContent(private val activity: DocumentProcessingActivity) {

    @Composable
    operator fun invoke() {
        showCloseAppBar(R.string.registration_status_checking_documents_title,
            R.string.registration_status_checking_documents_message,
            { activity.onBackPressed() },
            activity.viewModel)
    }
}
