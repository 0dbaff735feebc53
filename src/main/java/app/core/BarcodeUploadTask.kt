/*
 * Background HTTP task that posts a back side's barcode text as a JSON string to a document
 * instance's Barcode endpoint. Afterwards it reports either success or error -14 to the listener.
 */
package app.core

import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * Uploads the barcode text read from a back side to the document-service instance, then tells the
 * listener how it ended (no classification: the front's upload reads it).
 */
class BarcodeUploadTask(private val instanceID: String, private val barcode: String,
                        private val uploadImageListener: ImageUploadListener) : HttpRequestTask() {

    override fun doInBackground(vararg params: Any): Void? {
        try {
            // The URL joins the credentials' AssureID endpoint with the instance id, so
            // credentials must be set before the task runs.
            val url = String.format("%s/AssureIDService/Document/%s/Barcode", credentials!!.endpoints.assureIdEndpoint, instanceID)
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            applyHeaders(conn)
            try {
                // JSONObject.quote wraps the text in quotes and escapes it, so the body is a JSON
                // string literal.
                writeBody(conn, JSONObject.quote(barcode))
                readResponse(conn)
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            // Any exception here, including a missing credentials object, ends up only as
            // errorMessage.
            errorMessage = e.message
        }
        return null
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        // Only 201 or 204 count as success; every other code reports error -14.
        if (responseCode == HttpURLConnection.HTTP_CREATED || responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
            uploadImageListener.onResult(null, null)
        } else {
            uploadImageListener.onResult(RouteInfo(-14, "Could not upload barcode to connect instance"), null)
        }
    }
}
