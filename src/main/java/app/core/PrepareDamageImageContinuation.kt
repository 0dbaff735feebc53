/*
 * Re-encodes the image at a content URI as a JPEG at quality 75 and writes it to a temporary file
 * in the app's external Pictures directory. That file is exposed through FileProvider. EXIF tags
 * listed in CheckoutHelper.exifTagNames are copied from the original, and the result is read back,
 * returning its bytes and content URI.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

suspend fun prepareDamageImage(
    context: Context,
    imageUri: Uri
): Pair<ByteArray, Uri> {
    val contentResolver = context.contentResolver
    val originalBytes = contentResolver.openInputStream(imageUri)?.use { it.readBytes() }
        ?: throw IOException("Couldn't open stream")

    val bitmap = BitmapFactory.decodeByteArray(originalBytes, 0, originalBytes.size)
    // Re-encoding through a Bitmap drops the original metadata, which is why the EXIF tags are
    // copied across afterwards.
    val compressedBytes: ByteArray = ByteArrayOutputStream().use { outputStream ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream)
        outputStream.toByteArray()
    }

    val imageFile = File.createTempFile(
        "compressed_",
        ".jpg",
        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    )
    val compressedUri = FileProvider.getUriForFile(context, "com.we.weshare.fileprovider", imageFile)
    contentResolver.openOutputStream(compressedUri, "w")?.use { it.write(compressedBytes) }

    // The copy needs both descriptors: the original is read-only and the compressed file is
    // read-write, so saveAttributes can rewrite it.
    val originalFd = contentResolver.openFileDescriptor(imageUri, "r")
    val compressedFd = contentResolver.openFileDescriptor(compressedUri, "rw")

    try {
        if (originalFd != null && compressedFd != null) {
            val originalExif = ExifInterface(originalFd.fileDescriptor)
            val compressedExif = ExifInterface(compressedFd.fileDescriptor)

            for (tag in CheckoutHelper.exifTagNames) {
                val value = originalExif.getAttribute(tag)
                // Tags that are absent in the original are skipped rather than cleared, so the
                // compressed file keeps whatever the encoder wrote for them.
                if (value != null) {
                    compressedExif.setAttribute(tag, value)
                }
            }
            compressedExif.saveAttributes()
        } else {
            throw IllegalStateException("cannot get file descriptor")
        }
    } finally {
        originalFd?.close()
        compressedFd?.close()
    }

    // The file is re-read instead of returning compressedBytes, so the returned bytes include the
    // copied EXIF data.
    val finalBytes = contentResolver.openInputStream(compressedUri)?.use { it.readBytes() }
        ?: throw IOException("Couldn't open stream")

    return Pair(finalBytes, compressedUri)
}
