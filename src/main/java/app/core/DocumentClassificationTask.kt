/*
 * Fetches the classification of one document instance with a GET request and reports the outcome
 * to an ErrorListener2. doInBackground builds the URL from the credentials' assureIdEndpoint and
 * instanceID, then applies headers and reads the response through the HttpRequestTask base class;
 * any exception there stores its message in errorMessage. onPostExecute then reads responseCode
 * and errorMessage, which it shares with that base class, and calls onResult once on each branch.
 */
package app.core

import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

class DocumentClassificationTask(private val instanceID: String, private val documentClassificationListener: ErrorListener2) : HttpRequestTask() {

    override fun doInBackground(vararg objects: Any): Void? {
        try {
            // credentials is force-unwrapped, so a null value throws here and lands in the catch,
            // leaving only its message.
            val urlString = String.format("%s/AssureIDService/Document/%s/Classification", this.credentials!!.endpoints.assureIdEndpoint,
                    this.instanceID)
            val url = URL(urlString)
            val request = url.openConnection() as HttpURLConnection
            request.requestMethod = "GET"

            applyHeaders(request)
            readResponse(request)
        } catch (e: Exception) {
            errorMessage = e.message
        }

        return null
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)

        // Any code other than 200 gives the generic -20 error with no payload.
        if (responseCode == 200) {
            if (errorMessage != null) {
                try {
                    // With a 200 response, the text in errorMessage is parsed as the JSON body;
                    // malformed JSON gives code -6 and no payload.
                    val root = JSONObject(errorMessage!!)
                    val classificationResponse = ResultPayload.fromJson(root)
                    // A payload whose info.type is 0 still counts as a failure but is passed along
                    // with the -20 error; for example, type 3 gives onResult(true, payload, null).
                    if (classificationResponse.info.type == 0) {
                        val error = RouteInfo(-20, "Could not classify document")
                        documentClassificationListener.onResult(false, classificationResponse, error)
                    } else {
                        documentClassificationListener.onResult(true, classificationResponse, null)
                    }
                } catch (e: JSONException) {
                    val error = RouteInfo(-6, "Invalid Json response")
                    documentClassificationListener.onResult(false, null, error)
                }

            } else {
                val error = RouteInfo(-20, "Could not classify document")
                documentClassificationListener.onResult(false, null, error)
            }
        } else {
            val error = RouteInfo(-20, "Could not classify document")
            documentClassificationListener.onResult(false, null, error)
        }
    }
}
