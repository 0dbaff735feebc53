package com.norrilin.acuantimagepreparation

import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import com.norrilin.acuantimagepreparation.background.EvaluateImageListener
import com.norrilin.acuantimagepreparation.background.EvaluationTask
import com.norrilin.acuantimagepreparation.model.NorrilinImage
import com.norrilin.acuantimagepreparation.model.CroppingData
import com.norrilin.acuantimagepreparation.model.DetectData
import com.norrilin.acuantimagepreparation.service.ConnectInitializationWS
import com.norrilin.acuantimagepreparation.service.InitializationListener
import com.norrilin.acuantimagepreparation.service.NetworkListener
import core.AuthConfig
import core.CropResult
import app.core.Credential
import app.core.Endpoints
import core.Pair
import core.ProcessMode
import app.core.RouteInfo
import app.core.UiPreferences
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The NorrilinImagePreparation is the point of entry to the image preparation library.
 *
 * Initialize it with proper credential object and validate it
 */
object NorrilinImagePreparation {
    const val CAPTURE_TYPE_TAG = "captureType"

    private var isInitialized: Boolean = false
    private var isInitializing: Boolean = false

    private var isOzoneAllowed: Boolean = false


    /**
     * returns math for computing the sharpness of a given image.
     *
     * @param image Image to compute sharpness score
     * @return score of given image (-1 if failed)
     */
    fun sharpness(image: Bitmap?): Int {
        // Every non-Ozone call throws IllegalStateException until initialization has succeeded.
        if (!isInitialized)
            throw IllegalStateException("Controller not initialized")
        return ImageProcessing.sharpnessScore(image)
    }

    /**
     * returns math for computing the sharpness of a given image
     * with elapsed time measurement.
     *
     * @param image Image to compute sharpness score
     * @return pair containing score of given image (-1 if failed)
     * and elapsed time of operation in milliseconds
     */
    internal fun sharpnessDetailed(image: Bitmap?): Pair<Int, Long> {
        if (!isInitialized)
            throw IllegalStateException("Controller not initialized")
        return ImageProcessing.sharpnessScoreDetailed(image)
    }

    /**
     * returns math for computing the glare of a given image.
     *
     * @param image Image to compute glare score
     * @return score of given image (-1 if failed)
     */
    fun glare(image: Bitmap?): Int {
        if (!isInitialized)
            throw IllegalStateException("Controller not initialized")
        return ImageProcessing.glareScore(image)
    }

    /**
     * returns math for computing the glare of a given image
     * with elapsed time measurement.
     *
     * @param image Image to compute glare score
     * @return pair containing score of given image (-1 if failed)
     * and elapsed time of operation in milliseconds
     */
    internal fun glareDetailed(image: Bitmap?): Pair<Int, Long> {
        if (!isInitialized)
            throw IllegalStateException("Controller not initialized")
        return ImageProcessing.glareScoreDetailed(image)
    }

    /**
     * returns math for computing the moire of a given image.
     *
     * @param image Image to compute moire score
     * @return pair containing score of FMOIRE, and MOIRE images given (-1 if failed)
     */
    internal fun moire(image: Bitmap?): Pair<Int, Int> {
        if (!isInitialized)
            throw IllegalStateException("Controller not initialized")
        return ImageProcessing.moireScore(image)
    }

    /**
     * returns math for computing the moire of a given image
     * with elapsed time measurement.
     *
     * @param image Image to compute moire score
     * @return pair containing pair of scores of FMOIRE, and MOIRE images given
     * (where pair is null if failed to compute the scores)
     * and elapsed time of operation in milliseconds
     */
    internal fun moireDetailed(image: Bitmap?): Pair<Pair<Int, Int>, Long> {
        if (!isInitialized)
            throw IllegalStateException("Controller not initialized")
        return ImageProcessing.moireScoreDetailed(image)
    }

    //-------------------------------------------------------------------------------
    //Ozone calls
    //-------------------------------------------------------------------------------

    /**
     * returns bitmap with threshold to binary image.
     *
     * @param data Image to threshold
     * @return Thresholded version of given image
     */
    fun threshold(data: Bitmap?): Bitmap {
        // Ozone calls check only isOzoneAllowed, not isInitialized. After a network init that flag
        // stays false, so these calls throw unless init(UiPreferences) enabled them.
        if (!isOzoneAllowed)
            throw IllegalStateException("Not authorized for Ozone")
        return ImageProcessing.threshold(data)
    }


    /**
     * returns CropResult with coordinates of MRZ and NorrilinImage which cropped the MRZ from base
     * image.
     *
     * @param data  DetectData containing image to crop
     * @param image CropResult from call to Detect method
     * @return CropResult with coordinates of MRZ and NorrilinImage which cropped the MRZ from base
     * image
     */
    fun cropMrz(data: DetectData, image: CropResult): CropResult {
        if (!isOzoneAllowed)
            throw IllegalStateException("Not authorized for Ozone")
        return ImageProcessing.cropMrz(data, image)
    }

    /**
     * returns CropResult with coordinates of MRZ and NorrilinImage which cropped the MRZ from base
     * image.
     *
     * @param croppingData Original CroppingData used to get CropResult with image
     * @param detectData   CropResult from call to Detect method
     * @return CropResult with coordinates of MRZ and NorrilinImage which cropped the MRZ from base
     * image
     */
    fun cropMrz(croppingData: CroppingData?, detectData: CropResult?): CropResult {
        if (!isOzoneAllowed)
            throw IllegalStateException("Not authorized for Ozone")

        // A null croppingData or null image returns error -7 without calling the processing code.
        val original = if (croppingData?.image != null)
            DetectData(croppingData.image!!)
        else
            return CropResult().apply { error = RouteInfo(-7, "Could not crop image") }
        return ImageProcessing.cropMrz(original, detectData)
    }

    /**
     * returns CropResult with info relating to the MRZ detected, or error info
     * if there was no MRZ found in the image.
     *
     * @param data DetectData containing raw-image, or cropped image and it's crop coordinates
     * @return CropResult with info relating to the MRZ detected, or error info
     * if there was no MRZ found in the image
     */
    fun detectMrz(data: DetectData): CropResult {
        if (!isOzoneAllowed)
            throw IllegalStateException("Not authorized for Ozone")
        return ImageProcessing.detectMrz(data)
    }

    /**
     * returns CropResult with info relating to the MRZ detected, or error info
     * if there was no MRZ found in the image.
     *
     * @param croppingData Original CroppingData used to get CropResult with image
     * @return CropResult with info relating to the MRZ detected, or error info
     * if there was no MRZ found in the image
     */
    fun detectMrz(croppingData: CroppingData?): CropResult {
        if (!isOzoneAllowed)
            throw IllegalStateException("Not authorized for Ozone")

        // Same -7 result as cropMrz when there is no image.
        val original = if (croppingData?.image != null)
            DetectData(croppingData.image!!)
        else
            return CropResult().apply { error = RouteInfo(-7, "Could not crop image") }
        return ImageProcessing.detectMrz(original)
    }


    /**
     * async task for evaluating an image for crop/still capture
     * this evaluates validation, field positions and glare/moire/sharpness scores
     * @param context      Application or Activity context
     * @param croppingData CroppingData image wrapper for call
     * @param listener     listener notified with the evaluation result
     */
    fun evaluateImage(context: Context, croppingData: CroppingData,
                      listener: EvaluateImageListener): AsyncTask<String, String, String?> {
        if (!isInitialized)
            throw IllegalStateException("Controller not initialized")
        // The task is started before returning. The caller gets the running AsyncTask and can
        // cancel it.
        return EvaluationTask(context, croppingData, listener).execute()
    }

    /**
     * Performs verification of the given image.
     *
     * @param norrilinImage raw original image passed as NorrilinImage objects
     * @return true if passed processing. Otherwise false indicating Issue in object passed
     * or processing step failed
     */
    internal fun verify(norrilinImage: NorrilinImage): Boolean {
        if (!isInitialized)
            throw IllegalStateException("Controller not initialized")
        return ImageProcessing.verify(norrilinImage)
    }

    //-------------------------------------------------------------------------------
    //No Ozone calls
    //-------------------------------------------------------------------------------

    /**
     * returns the given bitmap resized to the target width.
     *
     * @param bitmap      Base image to resize
     * @param targetWidth width of the resized image
     * @return resized image
     */
    fun resize(bitmap: Bitmap, targetWidth: Int): Bitmap? {
        if (!isInitialized)
            throw IllegalStateException("Controller not initialized")
        return ImageProcessing.resize(bitmap, targetWidth)
    }

    /**
     * returns CropResult with image and information for error.
     *
     * @param croppingData CroppingData wrapper object for needed info
     * @return CropResult with image and information for error
     */
    fun detect(croppingData: CroppingData?): CropResult {
        if (!isInitialized)
            throw IllegalStateException("Controller not initialized")

        // Same -7 result when there is no image, so callers get a CropResult instead of an
        // exception.
        val original = if (croppingData?.image != null)
            DetectData(croppingData.image!!)
        else
            return CropResult().apply { error = RouteInfo(-7, "Could not crop image") }
        return ImageProcessing.detect(original)
    }

    /**
     * returns CropResult with image and information for error.
     *
     * @param data DetectData wrapper object for needed info
     * @return CropResult with image and information for error
     */
    fun detect(data: DetectData): CropResult {
        if (!isInitialized)
            throw IllegalStateException("Controller not initialized")
        return ImageProcessing.detect(data)
    }

    /**
     * returns CropResult with image and information for error.
     * Used in post-init call.
     *
     * @param croppingData CroppingData wrapper object for needed info
     * @return CropResult with image and information for error
     */
    fun crop(croppingData: CroppingData?): CropResult {
        if (!isInitialized)
            throw IllegalStateException("Controller not initialized")

        // The mode comes from the AuthConfig stored during initialization, so cropping follows the
        // subscription's DocumentProcessMode.
        return ImageProcessing.crop(
            croppingData,
            Credential.authConfig.processingMode
        )
    }

    /**
     * Performs cropping based on the configured ProcessMode
     * with elapsed time measurement.
     * Used in post-init call.
     *
     * @param croppingData CroppingData object as main wrapper for all crop call data
     * @return pair containing CropResult of crop call
     * and elapsed time of operation in milliseconds
     */
    internal fun cropDetailed(croppingData: CroppingData?): Pair<CropResult, Long> {
        if (!isInitialized)
            throw IllegalStateException("Controller not initialized")
        return ImageProcessing.cropDetailed(croppingData, Credential.authConfig.processingMode)
    }

    internal fun sign(context: Context, norrilinImage: NorrilinImage): Boolean {
        if (!isInitialized)
            throw IllegalStateException("Controller not initialized")
        // Returns false when signing yields null. Otherwise the result is whatever writeToFile
        // returns.
        return ImageProcessing.sign(norrilinImage)?.let { norrilinImage.writeToFile(context, it) } ?: false
    }

    /**
     * returns version of the CVML algorithm
     *
     * @return Version of the algorithm as [String]
     */
    internal fun getCvmlVersion(): String {
        // Unlike the other calls, this does not require initialization.
        return ImageProcessing.getCvmlVersion()
    }

    //-------------------------------------------------------------------------------
    //Controller initialization
    //-------------------------------------------------------------------------------

    internal fun init(secureAuthorizations: UiPreferences) {
        // Ozone access and initialization are set straight from these flags, with no network call
        // and no AuthConfig.
        isOzoneAllowed = secureAuthorizations.isEnabled || secureAuthorizations.isVisible
        isInitialized = secureAuthorizations.isExpanded
    }

    /**
     * The lock covers only starting the request. The request runs on the thread pool, so the
     * listener is notified after this method returns and outside the lock.
     */
    @Synchronized
    fun init(credential: Credential?, listener: InitializationListener) {
        if (!isInitialized && !isInitializing) {
            credential?.let {
                // isInitializing is set only when a credential is given. With a null credential
                // nothing is started and the listener is never called.
                isInitializing = true
                intialize(it, it.endpoints, listener)
            }
        } else {
            // A call while a request is still in flight gets -4. Otherwise it
            // succeeds at once without checking the credential again.
            if (isInitializing)
                listener.initializationFinished(
                    RouteInfo(-4,
                        "Initialization not finished")
                )
            else
                listener.initializationFinished(null)
        }
    }

    internal fun callListener(listener: InitializationListener?, error: RouteInfo?) {
        isInitializing = false
        if (error != null)
            String.format(
                "Failed to initialize, code: %d, description: %s", error.errorCode, error.errorDescription)
        listener?.initializationFinished(error)
    }

    private fun intialize(credential: Credential, endpoint: Endpoints, listener: InitializationListener) {
        val webRequest = ConnectInitializationWS(
            credential.username, credential.password,
            credential.subscriptionId, endpoint.initUrl)
        webRequest.setListener(object : NetworkListener {
            override fun networkRequestCompleted(result: String, responseCode: Int) {
                // The server response decides the mode: Authentication is used when there is no
                // subscription id or when DocumentProcessMode is 2. Any other value selects
                // DataCapture.
                val mode = ProcessMode.Authentication
                // Any code other than 200 fails, including other 2xx codes. The description is
                // "code:body", for example "401:Unauthorized".
                if (responseCode != 200) {
                    val errorInit = RouteInfo(-5)
                    errorInit.errorDescription = responseCode.toString() + ":" + result
                    callListener(listener, errorInit)
                } else {
                    try {
                        val jsonArray = JSONArray(result)
                        // Without a subscription id, any body that parses as a JSON array is
                        // accepted, even an empty one. Its contents are not inspected.
                        if (credential.subscriptionId == null) {
                            isInitialized = true
                            val authConfig = AuthConfig()
                            authConfig.setProcessingMode(mode)
                            authConfig.isActive = true
                            authConfig.isValid = true
                            Credential.authConfig = authConfig
                            callListener(listener, null)
                        } else {
                            var subscription: JSONObject? = null
                            // The first entry whose Id matches the subscription id ignoring case
                            // is used. An entry without "Id" makes getString throw JSONException,
                            // which ends as error -6.
                            for (i in 0 until jsonArray.length()) {
                                val subId = jsonArray.getJSONObject(i).getString("Id")
                                if (subId != null && subId.equals(
                                        credential.subscriptionId,
                                        ignoreCase = true
                                    ))
                                {
                                    subscription = jsonArray.getJSONObject(i)
                                    break
                                }
                            }
                            if (subscription != null) {
                                val authConfig = AuthConfig()
                                // If DocumentProcessMode is absent, the processing mode keeps
                                // whatever default AuthConfig has.
                                if (subscription.has("DocumentProcessMode")) {
                                    if (subscription.getInt("DocumentProcessMode") == 2)
                                        authConfig.setProcessingMode(mode)
                                    else
                                        authConfig.setProcessingMode(ProcessMode.DataCapture)
                                }
                                // A missing or non-boolean "IsActive" throws JSONException and is
                                // reported as -6 below. Both flags come from this one field.
                                authConfig.isActive = subscription.getBoolean("IsActive")
                                authConfig.isValid = subscription.getBoolean("IsActive")
                                val valid = authConfig.isValid
                                Credential.authConfig = authConfig
                                if (authConfig.isActive && valid) {
                                    isInitialized = true
                                    callListener(listener, null)
                                } else
                                    callListener(
                                        listener,
                                        RouteInfo(-1, "Invalid credentials"))
                            } else {
                                callListener(
                                    listener,
                                    RouteInfo(-1, "Invalid credentials"))
                            }
                        }
                    } catch (e: JSONException) {
                        isInitialized = false
                        callListener(listener,
                            RouteInfo(-6, "Invalid Json response"))
                    } finally {
                        // Clears the flag again even though callListener already did, so a
                        // JSONException thrown after callListener still leaves it false.
                        isInitializing = false
                    }
                }
            }
        })
        // THREAD_POOL_EXECUTOR lets this request run in parallel with other AsyncTasks instead of
        // on the default serial executor.
        webRequest.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
