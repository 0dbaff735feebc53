package app.core

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException

/** The app's context (ContextServiceFactory), and the picture files the screens let the camera write. */
class ContextHolder(val context: Context) {

    /** A new empty file in the app's pictures folder (which the file provider serves), or null when none can be made. */
    fun createPictureFile(): File? = try {
        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.let { File.createTempFile("damage_", ".jpg", it) }
    } catch (e: IOException) {
        null
    }
}
