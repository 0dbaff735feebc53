package app.core

import core.ScanRequest
import org.json.JSONTokener
import java.net.HttpURLConnection
import java.net.URL

/**
 * Creates a document-service instance (on the account of Credential) for a front image that has
 * none, then hands its id to the processing screen's callback, which uploads the image to it. A
 * failed creation goes to the processing screen's upload handler as a failed upload does. The
 * request names the side; the instance holds the whole document.
 */
class ImageRecognitionTask(request: ScanRequest, private val callback: TaskCallbackAdapter) : HttpRequestTask() {

    override fun doInBackground(vararg params: Any): Void? {
        try {
            val url = String.format("%s/AssureIDService/Document/Instance", credentials!!.endpoints.assureIdEndpoint)
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            applyHeaders(conn)
            readResponse(conn)
        } catch (e: Exception) {
            errorMessage = e.message
        }
        return null
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        val created = responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED
        val instanceId = if (created) errorMessage?.let { runCatching { JSONTokener(it).nextValue() as? String }.getOrNull() } else null
        if (instanceId != null) {
            callback.storeInstanceId(instanceId, ProcessingStatus(responseCode, null))
        } else {
            MultiActionHandler(callback.capturedA, null, 11).onResult(RouteInfo(-14, "Could not create document instance"), null)
        }
    }
}
