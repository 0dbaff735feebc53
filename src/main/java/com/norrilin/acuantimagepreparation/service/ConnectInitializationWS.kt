package com.norrilin.acuantimagepreparation.service

import android.os.AsyncTask
import android.util.Base64
import java.net.HttpURLConnection
import java.net.URL

/**
 * Reads the subscriptions of the account from url (GET, Basic auth with username and password)
 * and hands the body and response code to the listener on the main thread; code -1 when the
 * request fails.
 */
class ConnectInitializationWS(
    private val username: String?,
    private val password: String?,
    private val subscriptionId: String?,
    private val url: String?
) : AsyncTask<Any, Any, Any>() {
    private var listener: NetworkListener? = null
    private var result = ""
    private var responseCode = -1

    fun setListener(listener: NetworkListener) {
        this.listener = listener
    }

    override fun doInBackground(vararg params: Any?): Any? {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                val auth = Base64.encodeToString("$username:$password".toByteArray(), Base64.NO_WRAP)
                connection.setRequestProperty("Authorization", "Basic $auth")
                connection.setRequestProperty("Accept", "application/json")
                connection.connectTimeout = 60 * 1000
                connection.readTimeout = 60 * 1000
                responseCode = connection.responseCode
                val stream = if (responseCode < 400) connection.inputStream else connection.errorStream
                result = stream?.bufferedReader()?.use { it.readText() } ?: connection.responseMessage ?: ""
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            result = e.message ?: ""
        }
        return null
    }

    override fun onPostExecute(o: Any?) {
        listener?.networkRequestCompleted(result, responseCode)
    }
}
