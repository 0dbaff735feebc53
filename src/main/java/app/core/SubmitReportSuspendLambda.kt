/*
 * Submits a damage report. It prepares the photo on the image processor's dispatcher, sends the
 * prepared result with the text to the report service, and routes failures to handleError.
 * Finally, it deletes the temporary image it made.
 */
package app.core

import android.content.Context
import android.net.Uri
import com.we.weshare.damage.ReportDamageViewModel
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun ReportDamageViewModel.submitReport(context: Context, text: String) {
    var imageUri: Uri? = null
    try {
        val processor = imageProcessor
        val sourceUri = photoUri
        val prepared = withContext(processor.dispatcher) {
            processor.prepareImage(context, sourceUri)
        }
        val tempImageUri = prepared.second
        // Set only after preparation succeeds, so the finally block deletes nothing if
        // prepareImage throws.
        imageUri = tempImageUri
        val ctx = context
        handleSubmitResult(reportService(damageArea, prepared.first, text, damageType), ctx)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        handleError(e)
    } finally {
        val uriToDelete = imageUri
        if (uriToDelete != null) {
            val nDeleted = context.contentResolver.delete(uriToDelete, null, null)
            AppLogger2.logger.log("File to delete ${uriToDelete.path}, deleted files: $nDeleted ")
        }
    }
}
