/*
 * Background HTTP task that deletes one document instance from the AssureID service, using the
 * inherited credentials, headers and response reader.
 */
package app.core

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL

class DeleteDocumentTask(val instanceID: String, val listener: ProcessingCallback?) :
    HttpRequestTask() {
    override fun doInBackground(vararg objects: Any): Void? {
        try {
            // Builds a URL such as "<assureIdEndpoint>/AssureIDService/Document/<instanceID>".
            val formattedString = String.format(
                "%s/AssureIDService/Document/%s",
                credentials!!.endpoints.assureIdEndpoint,
                this.instanceID,
            )
            // The connection is wrapped by Firebase Performance monitoring so that the request is
            // measured.
            val openConnection =
                FirebasePerfUrlConnection.instrument(URL(formattedString).openConnection()) as HttpURLConnection
            openConnection.requestMethod = "DELETE"
            applyHeaders(openConnection)
            readResponse(openConnection)
            return null
        } catch (e: Exception) {
            this.errorMessage = e.message
            return null
        }
    }

    override fun onPostExecute(aVoid: Void?) {
        super.onPostExecute(aVoid)
    }
}
