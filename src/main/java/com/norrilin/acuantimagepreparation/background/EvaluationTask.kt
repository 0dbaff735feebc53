/*
 * Runs image preparation off the main thread. It crops the capture and saves the crop as a JPEG in
 * the cache directory. It then scores sharpness, glare and moire, writes device data and the
 * scores as JSON into the image's EXIF tags, and signs the image. While doInBackground runs, the
 * outcome is held in the error and image fields, and onPostExecute hands it to the listener, so
 * each completed run calls exactly one listener method.
 */
package com.norrilin.acuantimagepreparation.background

import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Build
import app.core.RouteInfo
import com.norrilin.acuantimagepreparation.NorrilinImagePreparation
import com.norrilin.acuantimagepreparation.model.NorrilinImage
import com.norrilin.acuantimagepreparation.model.CroppingData
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import org.json.JSONObject

internal class EvaluationTask(
    private val context: Context,
    private val data: CroppingData,
    private val listener: EvaluateImageListener
) :
    AsyncTask<String, String, String>() {
    /**
     * Stays null on success; every failing path sets it, and onPostExecute branches on it.
     */
    private var error: RouteInfo? = null
    /**
     * Assigned only on the success path, so it may be read only when error is null.
     */
    private lateinit var image: NorrilinImage

    /**
     * Ignores its params and returns an empty string; results travel through the error and image
     * fields instead, and every failure here uses code -7.
     */
    public override fun doInBackground(vararg params: String?): String {
        val original = data.image
        if (original != null) {
            // Returns the crop result together with the time cropping took, which later goes into
            // the cropping JSON.
            val (croppedImage, elapsedTimeCropping) = NorrilinImagePreparation.cropDetailed(data)
            if (croppedImage.image != null) {
                val directory = context.cacheDir
                // A random UUID name gives each run its own file, so runs do not overwrite each
                // other's results in the cache.
                val fileName = UUID.randomUUID().toString() + ".jpg"

                val file = File(directory, fileName)

                // Save cropped image as JPEG file to local storage
                try {
                    val outputStream = FileOutputStream(file)
                    // use closes the stream even when compress throws; quality 100 is the highest
                    // JPEG setting.
                    outputStream.use{output ->
                        croppedImage.image.compress(Bitmap.CompressFormat.JPEG, 100, output)
                    }
                }catch(e: IOException){
                    // a failed write is reported with the crop failure code
                    error = RouteInfo(
                        -7,
                        "Could not save image"
                    )
                    // Returning here leaves image unassigned, which onPostExecute tolerates only
                    // because error is now set.
                    return ""
                }

                val path = file.absolutePath
                // Wraps the cropped bitmap with the path of the JPEG just written, then copies the
                // crop's measurements onto it.
                image = NorrilinImage(croppedImage.image, path)
                image.aspectRatio = croppedImage.aspectRatio
                image.dpi = croppedImage.dpi
                image.correctAspectRatio = croppedImage.isCorrectAspectRatio
                image.isPassport = croppedImage.isPassport

                val (sharpness, elapsedTime) = NorrilinImagePreparation.sharpnessDetailed(croppedImage.image)
                val (glare, elapsedTimeGlare) = NorrilinImagePreparation.glareDetailed(croppedImage.image)

                // Moire is measured on the original uncropped image from data, unlike sharpness
                // and glare, which use the crop; the result pairs a normalized score with a raw
                // one.
                val (moirePair,elapsedTimeMoire) = NorrilinImagePreparation.moireDetailed(data.image)
                val (normalizedMoire,rawMoire) = moirePair

                // toInt drops any fraction, so a score of 87.9 is stored as 87, and the JSON below
                // reports these truncated values.
                image.sharpness = sharpness.toInt()
                image.glare = glare.toInt()

                val currentSDKVersion = Build.VERSION.SDK_INT

                if (currentSDKVersion > 23) {
                    image.exifInterface?.setAttribute("Software", "Example Android SDK 11.4.16")
                } else {
                    image.exifInterface?.setAttribute("Software", "Example Android SDK 11.4.16")
                }
                image.exifInterface?.setAttribute("Make", Build.MANUFACTURER)
                image.exifInterface?.setAttribute("Model", Build.MODEL)

                // EXIF date fields use this colon-separated layout; Locale.US keeps the digits and
                // separators the same whatever the device locale.
                val dateFormat = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US)
                var now = Calendar.getInstance().timeInMillis
                val dateValue = dateFormat.format(Date(now))

                image.exifInterface?.setAttribute("DateTime", dateValue)
                if (currentSDKVersion > 23) {
                    image.exifInterface?.setAttribute("DateTimeOriginal", dateValue)
                } else {
                    image.exifInterface?.setAttribute("DateTimeOriginal", dateValue)
                }
                // Builds a descriptor holding a device object (OS version and capture type) and a
                // cvml object with the version and one object each for sharpness, glare, cropping
                // and moire; each metric records its score and its elapsed time.
                val cvml = JSONObject()
                val descriptor = JSONObject()
                val elementSharpness = JSONObject()
                val elementGlare = JSONObject()
                val cropping = JSONObject()
                val moire = JSONObject()
                elementSharpness.put("normalized",
                    image.sharpness
                )
                elementSharpness.put("elapsed",
                    elapsedTime
                )

                elementGlare.put("normalized",
                    image.glare
                )
                elementGlare.put("elapsed",
                    elapsedTimeGlare
                )

                moire.put("normalized",
                    normalizedMoire.toInt()
                )
                moire.put("raw",
                    rawMoire.toInt()
                )
                moire.put("elapsed",
                    elapsedTimeMoire
                )

                // Written as the string "true", not a JSON boolean; this block is only reached
                // when cropping succeeded.
                cropping.put("iscropped",
                    "true"
                )
                cropping.put("dpi", image.dpi)
                // Passports are tagged ID3 and every other document ID1.
                cropping.put("idsize", if (image.isPassport) "ID3" else "ID1")
                cropping.put("elapsed",
                    elapsedTimeCropping
                )
                cvml.put("version",
                    NorrilinImagePreparation.getCvmlVersion()
                )
                cvml.put("sharpness", elementSharpness)
                cvml.put("glare", elementGlare)
                cvml.put("cropping", cropping)
                cvml.put("moire", moire)
                descriptor.put("device", JSONObject().also {
                    it.put("version","Android "+ Build.VERSION.RELEASE)
                    it.put("capturetype", data.captureType)
                })
                descriptor.put("cvml", cvml)

                if (currentSDKVersion > 23) {
                    image.exifInterface?.setAttribute(
                        "ImageDescription",
                        descriptor.toString()
                    )
                } else {
                    image.exifInterface?.setAttribute(
                        "ImageDescription",
                        descriptor.toString()
                    )
                }
                image.exifInterface?.setAttribute(
                    "UserComment",
                    "===================================================================================================="
                )
                // None of the tags set above is persisted until this call, so all of them must be
                // set first; if exifInterface is null, every tag write and this save are skipped.
                image.exifInterface?.saveAttributes()
                // Signing runs last, after the tags have been saved.
                NorrilinImagePreparation.sign(context, image)
            } else {
                // Prefers the cropper's own error and falls back to a generic -7 when it gives
                // none.
                error = croppedImage.error ?: RouteInfo(
                    -7,
                    "Could not crop image"
                )
            }
        } else {
            // A missing source image is reported the same way as a failed crop.
            error = RouteInfo(
                -7,
                "Could not crop image"
            )
        }

        return ""
    }

    /**
     * AsyncTask calls this on the UI thread after doInBackground; a null error means image was
     * assigned.
     */
    public override fun onPostExecute(s: String?) {
        super.onPostExecute(s)

        if (error == null) {
            listener.onSuccess(image)
        } else {
            listener.onError(error!!)
        }
    }
}
