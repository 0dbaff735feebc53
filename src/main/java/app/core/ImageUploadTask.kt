/*
 * Uploads a scanned document image to a document instance over HTTP and then decides the next
 * step. doInBackground runs off the main thread: it builds the URL from the credentials' endpoint,
 * the instance id and the side, sends the JPEG bitmap, reads the response, and stores any
 * exception message in errorMessage. onPostExecute then runs with the response code. A front image
 * that succeeds starts classification, and a back image either reports completion or chains a
 * barcode upload. Each failure path reports a RouteInfo error with code -14 to the listener.
 */
package app.core

import android.os.AsyncTask
import core.DocumentSide
import core.ScanImage
import core.ScanRequest
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL

class ImageUploadTask(options: ScanRequest, val instanceID: String,
                      val idData: ScanImage, val uploadImageListener: ImageUploadListener):HttpRequestTask() {

    val cardSide = options.side
    val replaceExisting = options.replaceExisting
    val chunked = false

    override fun doInBackground(vararg params: Any): Void? {

        try {

            // The Back side is sent as 1; Front and any other side are sent as 0.
            val sideString = if (this.cardSide == DocumentSide.Back) {
                1
            } else {
                0
            }
            
            val url = String.format("%s/AssureIDService/Document/%s/Image?side=%s&light=0", credentials!!.endpoints.assureIdEndpoint,
                this.instanceID, sideString)
            var conn = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
            // The default is POST, which creates the image; when replaceExisting is set, PUT
            // overwrites the stored one.
            conn.requestMethod = "POST"

            if (this.replaceExisting) {
                conn.requestMethod = "PUT"
            }

            conn.doOutput = true
            applyHeaders(conn, "image/jpeg", this.chunked)

            try {
                // The bitmap is asserted non-null; a null bitmap throws here, the catch below
                // records it, and onPostExecute still runs.
                writeBitmap(conn, idData.bitmap!!)

                readResponse(conn)
            } finally {
                // This runs in finally, so the connection is released even when writing or reading
                // the response throws.
                conn.disconnect()
            }
        } catch (e:Exception){
            // The exception is not rethrown; the failure shows up later through errorMessage and
            // the response code.
            this.errorMessage = e.message
        }

        return null
    }

    

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        if (chunked == false) {

            if (this.cardSide === DocumentSide.Front) {
                // The front side accepts 201 Created or 204 No Content, while both back-side
                // branches accept only 201.
                if (this.responseCode == HttpURLConnection.HTTP_CREATED
                    || this.responseCode == HttpURLConnection.HTTP_NO_CONTENT) {

                    // The classification step gets an adapter wrapping this task rather than the
                    // listener itself, and it runs on the shared thread pool.
                    val la = ErrorHandlerAdapter(this)
                    DocumentClassificationTask(instanceID, la).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                }
                else {
                    val error = RouteInfo(-14, "Could not upload image to connect instance")
                    this.uploadImageListener.onResult(error, null)
                }
            }
            else if (this.cardSide === DocumentSide.Back && this.idData?.barcodeString?.trim { it <= ' ' }.isNullOrEmpty()) {
                if (this.responseCode == HttpURLConnection.HTTP_CREATED) {
                    this.uploadImageListener?.onResult(null, null);
                } else {
                    val error = RouteInfo(-14, "Could not upload image to connect instance")
                    this.uploadImageListener?.onResult(error, null)
                }
            }
            else if (this.cardSide === DocumentSide.Back && this.idData?.barcodeString?.trim { it <= ' ' } != "") {
                if (this.responseCode == HttpURLConnection.HTTP_CREATED) {
                    
                    BarcodeUploadTask(instanceID, this.idData!!.barcodeString!!, this.uploadImageListener) .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                } else {
                    val error = RouteInfo(-14, "Could not upload image to connect instance")
                    this.uploadImageListener?.onResult(error, null)
                }
            }
        } else {
            if (this.responseCode == HttpURLConnection.HTTP_CREATED) {
                this.uploadImageListener.onResult(null, null)
            } else {
                val error = RouteInfo(-14, "Could not upload image to connect instance")
                this.uploadImageListener.onResult(error, null)
            }
        }
    }
}
