/*
 * Base AsyncTask for HTTP calls. A subclass must override doInBackground, because the base version
 * throws. Call applyHeaders first, since request properties cannot be set once writeBody or
 * writeBitmap has opened the output stream, and call readResponse last. readResponse fills
 * responseCode and errorMessage, then disconnects.
 */
package app.core

import android.graphics.Bitmap
import android.os.AsyncTask
import java.io.ByteArrayOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.nio.charset.Charset

open class HttpRequestTask : AsyncTask<Any, Void, Void>() {
  /**
   * Read once when the task is constructed; reassign it to change what applyHeaders sends.
   */
  var credentials: Credential? = Credential.get()
  var errorMessage: String? = null
  /**
   * Stays -1 until readResponse stores the HTTP status.
   */
  var responseCode: Int = -1
  /**
   * Used only to encode writeBody payloads; responses are decoded as UTF-8 whatever this holds.
   */
  var charset: String = "UTF-8"

  fun applyHeaders(
    conn: HttpURLConnection,
    contentType: String = "application/json; charset=UTF-8",
    refresh: Boolean = false
  ) {
    // No Authorization header is sent when credentials is null.
    credentials?.let {
      conn.setRequestProperty(
        "Authorization",
        authorizationHeader(it)
      )
    }
    conn.readTimeout = 60000
    conn.connectTimeout = 60000
    conn.useCaches = false
    // set replaces any earlier value and add appends, so Cache-Control carries both no-cache and
    // max-age=0; swapping the two calls would leave only no-cache.
    conn.setRequestProperty("Cache-Control", "no-cache")
    conn.addRequestProperty("Cache-Control", "max-age=0")
    conn.setRequestProperty("Content-Type", contentType)
    conn.setRequestProperty("Accept", "application/json; charset=utf-8")
  }

  fun writeBody(connection: HttpURLConnection, payload: String) {
    val outputStream = connection.outputStream
    PrintWriter(OutputStreamWriter(outputStream, charset), true)
    val bytes = payload.toByteArray(Charset.forName(charset))
    outputStream.write(bytes, 0, bytes.size)
    outputStream.flush()
  }

  fun writeBitmap(connection: HttpURLConnection, bitmap: Bitmap) {
    val outputStream = connection.outputStream
    PrintWriter(OutputStreamWriter(outputStream, charset), true)
    val stream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
    val bytes = stream.toByteArray()
    outputStream.write(bytes, 0, bytes.size)
    outputStream.flush()
  }

  fun readResponse(connection: HttpURLConnection) {
    // Reading the status sends the request if it has not gone yet and blocks; an IOException here
    // is not caught.
    responseCode = connection.responseCode
    errorMessage = connection.responseMessage

    // Below 400 the body replaces the status message in errorMessage; if reading fails, the status
    // message stays.
    if (responseCode < 400) {
      try {
        errorMessage = InputStreamReader(
          connection.inputStream,
          Charsets.UTF_8
        ).buffered().readText()
      } catch (e: Exception) {
      } finally {
        connection.disconnect()
      }
    } else {
      try {
        // The error body is closed unread, so errorMessage keeps the status message.
        connection.errorStream?.close()
      } catch (e: Exception) {
      } finally {
        connection.disconnect()
      }
    }
  }

  override fun doInBackground(vararg params: Any): Void? {
    throw AbstractMethodError()
  }
}
