package app.core

import android.os.AsyncTask
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import core.ProcessingMode
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.Formatter
import org.json.JSONArray
import org.json.JSONObject

/**
 * Posts an authorize request on a background thread and reports UI preferences through the
 * callback.
 */
internal class AuthorizeTask(
        val credential: ServiceCredential,
        val callback: AuthorizeListener
) : AsyncTask<Any, Any, Any>() {

    /**
     * Stays -1 when the request fails before a response code is read.
     */
    private var responseCode: Int = -1
    private var responseMessage: String? = null

    override fun doInBackground(vararg params: Any?): Any? {
        try {
            val credEndPt = credential.endpoints
            val urlString = Formatter().format("%s/authorize", credEndPt.acasEndpoint).toString()
            val url = FirebasePerfUrlConnection.instrument(URL(urlString).openConnection()) as HttpURLConnection
            try {
                url.requestMethod = "POST"
                url.doOutput = true
                url.setRequestProperty("Authorization", authorizationHeader(credential))
                url.setRequestProperty("Accept", "application/json")
                url.addRequestProperty("Cache-Control", "no-cache")
                // addRequestProperty appends, so both Cache-Control values are sent rather than
                // the second replacing the first.
                url.addRequestProperty("Cache-Control", "max-age=0")
                url.useCaches = false
                // Read and connect timeouts are each 60 * 1000 = 60000 ms, one minute.
                url.readTimeout = 60 * 1000
                url.connectTimeout = 60 * 1000
                val os = url.outputStream
                val writer = PrintWriter(OutputStreamWriter(os, "UTF-8"), true)
                val authReq = JSONObject()
                authReq.put("sub", "@self")
                val serviceArray = JSONArray()
                serviceArray.put("mobile.norrilin.net/services")
                authReq.put("q", serviceArray)
                val authStr = authReq.toString()
                val outputInBytes = authStr.toByteArray(Charsets.UTF_8)
                os.write(outputInBytes, 0, outputInBytes.size)
                os.flush()
                responseCode = url.responseCode
                responseMessage = url.responseMessage
                // Only a 200 body replaces responseMessage; other codes keep the server's status
                // message.
                if (responseCode == 200) {

                    val bufferedReader = BufferedReader(InputStreamReader(url.inputStream))

                    val stringBuilder = StringBuffer()

                    var line: String? = ""
                    while (true) {
                        line = bufferedReader.readLine()
                        if (line == null) break
                        stringBuilder.append(line)
                    }

                    bufferedReader.close()
                    responseMessage = stringBuilder.toString()
                }
            } catch (e: Exception) {
                throw e
            } finally {
                // Runs on success and failure, so the connection is released before the outer
                // handler runs.
                url.disconnect()
            }
        } catch (e: Exception) {
            responseMessage = e.message
            // onPostExecute reports default preferences with the last response code, which is -1
            // if none was read.
        }
        return null
    }

    override fun onPostExecute(s: Any?) {
        super.onPostExecute(s)

        val response = responseMessage
        val code = responseCode
        val uiPreferences = UiPreferences()

        // With no message, parsing is skipped and the callback gets default preferences.
        if (response != null) {
            val authReply = try {
                JSONObject(response)
            } catch (e: Exception) {
                // A body that isn't JSON, such as a plain status message, yields default
                // preferences.
                callback.onAuthorizeResult(uiPreferences, responseCode)
                return
            }
            val status = code == 200

            if (authReply.has("mobile.norrilin.net/services")) {
                val servicesString = authReply.getString("mobile.norrilin.net/services")
                // Split on bare commas without trimming, so entries must match exactly; a space
                // after a comma prevents a match.
                val servicesArr = servicesString.split(',')

                if (servicesArr.contains("ozone")) {
                    uiPreferences.isEnabled = true
                }

                if (servicesArr.contains("chipExtract")) {
                    uiPreferences.isVisible = true
                }
            }
            val workflowTracker = ServiceCredential.i.f
            // Authentication is marked for any JSON reply, whatever the status code.
            workflowTracker.markStep(ProcessingMode.Authentication)
            uiPreferences.sheetState = ProcessingMode.Authentication
            // Authorized, initialized and expanded are set only for a 200 response.
            if (status) {
                val tracker = ServiceCredential.i.f
                tracker.authorized = true
                tracker.initialized = true
                uiPreferences.isExpanded = true
            }
        }
        callback.onAuthorizeResult(uiPreferences, responseCode)
    }
}
