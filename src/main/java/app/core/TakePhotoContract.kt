/*
 * Activity result contract that asks a camera app to write a photo to the given Uri, and reports
 * whether it succeeded as a Boolean.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

open class TakePhotoContract : ActivityResultContract<Uri, Boolean>() {

    override fun createIntent(
        context: Context,
        input: Uri,
    ): Intent {
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Only RESULT_OK counts as success. The returned intent is ignored because the image lands
        // at the EXTRA_OUTPUT Uri.
        return resultCode == Activity.RESULT_OK
    }

    override fun getSynchronousResult(context: Context, input: Uri): ActivityResultContract.SynchronousResult<Boolean>? {
        // Returning null means the camera intent is always launched.
        return null
    }
}
